/*
 * Applies one of two status-bar styles to an activity, and does nothing below Lollipop. setColor
 * paints an opaque colour, darkened if asked, and on Marshmallow and above picks light or dark
 * icons. setTranslucentForView lets content draw under a transparent bar and pushes a given view
 * down so its content clears the bar.
 */
package com.lorvario.kuaitu.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar with color darkened by alpha (0 keeps the colour, 255 is black);
     * darkText asks for dark icons, for light colours.
     */
    public static void setColor(Activity activity, int color, int alpha, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // keep is the share of each channel that stays: alpha 51 gives 0.8, so red 200 becomes
        // 160.
        float keep = 1 - alpha / 255f;
        Window window = activity.getWindow();
        // The translucent flag has to be cleared and system-bar background drawing turned on, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only red, green and blue are used, so any alpha in color is dropped and the bar is
        // opaque.
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // The other UI flags are kept; only the light-status-bar bit is set or cleared.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Makes the status bar transparent over the content and pads the given bar down by its height.
     */
    public static void setTranslucentForView(Activity activity, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces all UI visibility flags, including any light-status-bar bit set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int statusBarHeight = DensityUtil.getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed positive height is increased. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // left alone; a wrap-content view grows from the extra padding anyway.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
        }
        // The padding is added to the current padding, so calling this twice on one view adds the
        // bar height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
