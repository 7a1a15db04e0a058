/*
 * A horizontal pair of text views showing a key and a value, inflated from a layout and styled
 * from XML attributes. Only the attribute-set constructor reads size, color and text for both
 * parts; the context-only constructor keeps the layout's own styling. The value can be read and
 * replaced at run time, while the key stays as it was set.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.utils.DensityUtil;

/**
 * 自定义控件，在同一水平线上
 * 按照所给属性分别显示key value
 */
public class TextTextView extends LinearLayout {
    private TextView keyView;
    private TextView valueView;
    private int keyTextSize;
    private int valueTextSize;
    private int keyColor;
    private int valueColor;
    private String keyText;
    private String valueText;


    /**
     * Returns the displayed value with leading and trailing whitespace removed, so the result can
     * differ from what setValueText stored.
     */
    public String getValueText() {
        return valueView.getText().toString().trim();
    }

    public void setValueText(String valueText) {
        valueView.setText(valueText);
    }

    public TextTextView(Context context) {
        super(context);
        initView(context);
    }

    public TextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextTextView);
        // Fallback of 14sp converted to pixels, used for either part whose size attribute is
        // absent.
        int defaultTextSize = DensityUtil.sp2px(context, 14);
        keyTextSize = a.getDimensionPixelSize(R.styleable.TextTextView_keyTextSize, defaultTextSize);
        valueTextSize = a.getDimensionPixelSize(R.styleable.TextTextView_valueTextSize, defaultTextSize);
        // Missing colors default to gray, and missing texts come back as null, which a TextView
        // displays as empty.
        keyColor = a.getColor(R.styleable.TextTextView_keyTextColor, Color.GRAY);
        valueColor = a.getColor(R.styleable.TextTextView_valueTextColor, Color.GRAY);
        keyText = a.getString(R.styleable.TextTextView_keyText);
        valueText = a.getString(R.styleable.TextTextView_valueText);
        // The sizes read above are already in pixels, so they are applied as pixels.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
        keyView.setTextColor(keyColor);
        keyView.setText(keyText);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        valueView.setTextColor(valueColor);
        valueView.setText(valueText);
        // Recycling after all reads returns the attribute array, which must not be used
        // afterwards.
        a.recycle();

    }

    protected void initView(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it.
        View view = View.inflate(context, R.layout.widget_texttext_view, this);
        keyView = (TextView) view.findViewById(R.id.widget_text_key);
        valueView = (TextView) view.findViewById(R.id.widget_text_value);
    }
}
