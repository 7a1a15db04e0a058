/*
 * A plus/minus stepper built from an inflated layout with add and subtract buttons around an
 * EditText. Typing goes through onTextChanged, which parses the text into inputValue, rewrites
 * out-of-range text to the nearest bound and enables or disables the buttons. Focus drives the
 * edit cycle: gaining focus clears the field, and losing it, which an editor action also forces,
 * writes back either count or inputValue. Setters return this so calls can be chained.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.kuaitu.R;

/**
 * Plus/minus stepper around an EditText. The value stays between minValue (at least 1) and the
 * smaller of maxValue and availableValue.
 */
public class NumberButton extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private EditText editText;
    private Button subButton, addButton;

    /**
     * The committed value returned by getCount; it stays 0 after construction unless the layout
     * supplies initial text.
     */
    private int count;
    /**
     * Both upper limits default to Integer.MAX_VALUE, so until a setter runs, only the lower bound
     * has any effect.
     */
    private int availableValue = Integer.MAX_VALUE;
    private int maxValue = Integer.MAX_VALUE;
    private int minValue = 1;
    private int step = 1;

    /**
     * Last value parsed from the text. count only takes it on blur, on a button click or in setCount.
     */
    private int inputValue;

    private OnNumberChangeListener numberChangeListener; //数字变化监听器
    private Context context;

    public NumberButton(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NumberButton(Context context, AttributeSet attrs, int defStyleAttr) { //控件样式
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() { //初始化
        LayoutInflater.from(context).inflate(R.layout.layout_number_button, this); //加载按钮样式

        addButton = (Button) this.findViewById(R.id.button_add);
        addButton.setOnClickListener(this); //增加监听器

        subButton = (Button) this.findViewById(R.id.button_sub);
        subButton.setOnClickListener(this);

        editText = (EditText) this.findViewById(R.id.text_count);
        editText.addTextChangedListener(this);
        editText.setOnClickListener(this);
        editText.setOnEditorActionListener(this);
        editText.setOnFocusChangeListener(this);

        // The initial count comes from any text the inflated layout already holds; an empty field
        // leaves it at 0.
        if (!editText.getText().toString().trim().isEmpty()) {
            count = Integer.parseInt(editText.getText().toString().trim());
        }
    }


    /*加减按钮点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add:
                // A focused field may hold a typed value not yet committed, so that value becomes
                // the base for the step.
                if (editText.isFocused()) {
                    count = inputValue;
                }
                if (count < Math.min(maxValue, availableValue)) {
                    editText.clearFocus();
                    // Example: maxValue 10, availableValue 8, step 3 and count 7 give min(10, 8) =
                    // 8, which then disables add.
                    count = Math.min(count + step, Math.min(maxValue, availableValue));
                    editText.setText("" + count);
                } else {
                    if (availableValue < maxValue) {
                    }
                }
                if (count == Math.min(maxValue, availableValue)) {
                    subButton.setEnabled(true);
                    addButton.setEnabled(false);/*添加按钮不能再点了*/
                }
                break;
            case R.id.button_sub:
                if (editText.isFocused()) {
                    count = inputValue;
                }
                // Focus is cleared even when the count does not change, which commits inputValue
                // through onFocusChange.
                editText.clearFocus();
                // The lower bound is minValue, and never below 1.
                if (count > Math.max(minValue, 1)) {//减小数
                    // Example: minValue 0, step 2 and count 2 give max(0, 1) = 1, so the count
                    // stops at 1 and subtract is disabled.
                    count = Math.max(count - step, Math.max(minValue, 1));
                    editText.setText("" + count);
                }
                if (count == Math.max(minValue, 1)) {
                    subButton.setEnabled(false);
                    addButton.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }


    /*设置起始数*/
    public NumberButton setCount(int count) {
        if (count < 1) {
            editText.setText("");
        }
        // setText runs onTextChanged right away, which clamps the text and sets inputValue, so the
        // next line commits the checked value; for example, setCount(0) with minValue 1 writes 0,
        // which is rewritten to 1.
        editText.setText("" + Math.min(Math.min(maxValue, availableValue), count));
        this.count = inputValue;
        return this;
    }

    public int getAvaiValue() {
        return availableValue;
    }

    /*获取起始数*/
    public int getCount() {
        return count;
    }


    public NumberButton setAvaiValue(int avaiValue) {
        // Only stores the limit; the text and button states are rechecked at the next edit, click
        // or setCount.
        this.availableValue = avaiValue;
        return this;
    }

    /*获取最大值*/
    public int getMaxValue() {
        return maxValue;
    }

    /*设置最大值*/
    public NumberButton setMaxValue(int maxValue) {
        // Only stores the limit; the text and button states are rechecked at the next edit, click
        // or setCount.
        this.maxValue = maxValue;
        return this;
    }

    /** A shown count below the new minimum is raised to it. */
    public NumberButton setMinValue(int minValue) {
        this.minValue = minValue;
        count = Math.max(count, minValue);
        // Setting the text runs onTextChanged, which refreshes inputValue and the button states.
        editText.setText("" + count);
        return this;
    }

    public NumberButton setStep(int step) {
        this.step = step;
        return this;
    }

    public NumberButton setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) { //监听器
        this.numberChangeListener = onNumberChangeListener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { //文字变化之前

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { //文字改变时
        // An empty field is skipped, so inputValue keeps its last value while the user clears the
        // text.
        if (!editText.getText().toString().trim().isEmpty()) {//当输入框不为空
            inputValue = Integer.parseInt(editText.getText().toString().trim());
            int upperBound = Math.min(maxValue, availableValue);
            if (inputValue > upperBound) {    //输入框数值大于上限，恢复为上限
                // Rewriting the text calls onTextChanged again with the bound, which then takes
                // the equal-to-upper-bound branch.
                editText.setText("" + upperBound);
                inputValue = upperBound;
                editText.setSelection(editText.getText().toString().trim().length());  //光标移到末尾
                subButton.setEnabled(true);
                addButton.setEnabled(false);
                if (availableValue < maxValue) {
                }
            } else if (inputValue < Math.max(minValue, 1)) {
                // Example: minValue 3 with a typed 2 rewrites the text to 3.
                editText.setText("" + Math.max(minValue, 1));
                inputValue = Math.max(minValue, 1);
                editText.setSelection(editText.getText().toString().trim().length());
                subButton.setEnabled(false);
                addButton.setEnabled(true);
            } else if (inputValue == upperBound) { //输入框等于上限
                subButton.setEnabled(true);
                addButton.setEnabled(false);
            } else if (inputValue == Math.max(minValue, 1)) {//输入框等于下限
                subButton.setEnabled(false);
                addButton.setEnabled(true);
            } else {//大于下限，小于上限，加减可点
                subButton.setEnabled(true);
                addButton.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.text_count) {
            if (!hasFocus) {//判断是否获取焦点
                // Losing focus with an empty field restores the committed count; otherwise the
                // last parsed value becomes the count.
                if (editText.getText().toString().trim().isEmpty()) { //编辑框没有获取焦点，如果为空，写入原来的值
                    editText.setText("" + count);
                } else {
                    editText.setText("" + inputValue);
                    count = inputValue;
                }
                int upperBound = Math.min(maxValue, availableValue);
                if (inputValue == upperBound) { //输入框等于上限
                    subButton.setEnabled(true);
                    addButton.setEnabled(false);
                } else if (inputValue == Math.max(minValue, 1)) {//输入框等于下限
                    subButton.setEnabled(false);
                    addButton.setEnabled(true);
                } else {//大于下限，小于上限，加减可点
                    subButton.setEnabled(true);
                    addButton.setEnabled(true);
                }
            } else {
                // Gaining focus empties the field for fresh input; onTextChanged ignores empty
                // text, so inputValue still holds the previous value.
                this.editText.setText("");
                editText.requestFocus();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action ends editing: clearing focus commits through onFocusChange, the soft
        // keyboard is then hidden, and returning true marks the action as handled.
        editText.clearFocus();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return true;
    }

    public interface OnNumberChangeListener {    //定义接口
        void onNumberChanged(int d);
    }
}
