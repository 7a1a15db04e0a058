// Stands in for zhy AutoLayout's AutoUtils (com.zhy.autolayout.utils): layouts here are sized in dp, so there is no design-size scaling to apply.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    /**
     * Empty in this stub; AutoLayout's autoSize rescales the view's size, margins and padding to
     * the screen.
     */
    public static void autoSize(View view) {
    }
}
