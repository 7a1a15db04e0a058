/*
 * setProgress clamps the value and redraws. onMeasure asks for the taller of the bar and one line
 * of text, plus padding. onDraw lays out the reached bar, the percentage label and the unreached
 * bar from left to right across the padded width.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lorvario.kuaitu.R;

/**
 * Horizontal progress bar, 0 to 100, with the percentage written after the reached part.
 */
public class NumberProgressBar extends View {
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp converted to pixels; the gap on each side of the label is twice this.
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        reachedPaint.setColor(getResources().getColor(R.color.colorPrimary));
        unreachedPaint.setColor(getResources().getColor(R.color.card_line));
        textPaint.setColor(getResources().getColor(R.color.colorPrimary));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ceil rounds up so the text is not clipped, and resolveSize then fits the height to the
        // parent's spec.
        int height = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent())) + getPaddingTop() + getPaddingBottom();
        // The width always takes the spec's size, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = barHeight * 2;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The reached part scales only the width left after the label and its two gaps. With 300
        // px of width, 40 px of text and an 8 px gap, 50% ends at left + (300 - 40 - 16) * 0.5 =
        // left + 122.
        float reachedEnd = left + (right - left - textWidth - gap * 2) * progress / 100f;
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        // Because ascent is negative, subtracting half of descent plus ascent puts the text's
        // vertical middle on centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = reachedEnd + gap * 2 + textWidth;
        // At 100% the unreached start equals right exactly, so no unreached bar is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
