/*
 * A GridView that measures itself tall enough for all its rows, so it can sit inside a scrolling
 * parent.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 不能滑动的gridview，可嵌套在ScrollView中使用
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE shifted right by 2 is the largest size a MeasureSpec can hold, since its top
        // two bits store the mode; with AT_MOST, GridView sizes itself to its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);

        switch (e.getAction()) {
            default:
                break;
        }
        // The base class still sees each event, but the event is reported as not consumed.
        return false;
    }

}
