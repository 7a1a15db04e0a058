// Stands in for zhy AutoLayout's AutoRelativeLayout (com.zhy.autolayout): a plain RelativeLayout; sizes stay as the layout gives them.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
