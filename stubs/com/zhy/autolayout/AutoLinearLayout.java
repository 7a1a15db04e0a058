// Stands in for zhy AutoLayout's AutoLinearLayout (com.zhy.autolayout): a plain LinearLayout; sizes stay as the layout gives them.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
