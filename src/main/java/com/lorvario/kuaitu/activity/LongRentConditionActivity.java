/*
 * Screen for choosing long-rent conditions: a count limited to 1 through 30, a pick-up time from
 * TimeSlotPicker and a pick-up location from SearchPositionActivity. Taps reach onClick through
 * the bound listeners, and the chosen time is written straight into longRentRentTime.
 * dispatchTouchEvent and onBackPressed share one rule: while an EditText has focus, a touch
 * outside it or a back press first hides the soft keyboard and clears focus, with
 * isTouchOutsideEditText testing the touch point.
 */
package com.lorvario.kuaitu.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseActivity;
import com.lorvario.kuaitu.widget.NumberButton;
import com.lorvario.kuaitu.widget.TimeSlotPicker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 长租条件选择
 */
public class LongRentConditionActivity extends BaseActivity {
    ImageButton backButton;

    @BindView(R.id.long_rent_return_time)
    TextView longRentReturnTime;
    @BindView(R.id.long_rent_rent_time)
    TextView longRentRentTime;
    @BindView(R.id.long_rent_radioButton)
    RadioButton longRentRadioButton;
    @BindView(R.id.progress_bar_rent_condition)
    RelativeLayout progressBarRentCondition;
    @BindView(R.id.number_button)
    NumberButton numberButton;


    private Context context = this;
    /**
     * Request code sent with the position search; its result comes back through onActivityResult
     * with this value.
     */
    public static final int REQUEST_CODE_PARK = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_rentj_condition;
    }

    @Override
    public void initData() {
        numberButton.setMaxValue(30)
                .setMinValue(1)
                .setStep(1)
                .setOnNumberChangeListener(new NumberButton.OnNumberChangeListener() {
                    @Override
                    public void onNumberChanged(int count) {

                    }
                });
    }

    @OnClick({R.id.long_rent_rent_park, R.id.long_rent_return_park, R.id.long_rent_choose_time, R.id.rent_condition_ok, R.id.rent_condition_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.long_rent_choose_time:
                TimeSlotPicker timeSlotPicker = new TimeSlotPicker(context, 7);
                timeSlotPicker.setListener(new TimeSlotPicker.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(long millis) {
                        // Formats the picked instant in the device's default time zone as
                        // year/month/day followed by a 24-hour hour:minute.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        longRentRentTime.setText(dateFormat.format(new Date(millis)));
                    }
                });
                timeSlotPicker.show();
                break;
            case R.id.long_rent_rent_park:
                Intent intent = new Intent(this, SearchPositionActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PARK);
                break;
            case R.id.long_rent_return_park:
                Log.i("countresult", numberButton.getCount() + "");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keyboard handling runs only on a finger-down; the event is then dispatched as usual, so
        // the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    view.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions skip the keyboard check and go straight to the window, falling back to
        // onTouchEvent when no view consumes them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the event lies outside its rectangle, built from
     * its position in the window plus its size; null or any other view gives false. Example: at
     * (100, 200) with size 300 x 80 the rectangle spans 100 to 400 by 200 to 280, so a touch at
     * (250, 240) is inside and one at (250, 300) is outside. The comparisons are strict, so a
     * touch exactly on an edge counts as outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (null != v && v instanceof EditText) {
            int[] locationArr = {0, 0};
            v.getLocationInWindow(locationArr);
            int top = locationArr[1];
            int right = locationArr[0] + v.getWidth();
            int left = locationArr[0];
            int bottom = locationArr[1] + v.getHeight();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // With an EditText focused, back only closes the keyboard and clears focus; the next back
        // press, with no focused EditText, leaves the screen.
        View v = getCurrentFocus();
        if (null != v && v instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                v.clearFocus();
            }
        } else {
            super.onBackPressed();
        }
    }
}
