/*
 * Wraps one Toast so its setup and showing can be chained in one expression; each makeText call
 * makes a new toast.
 */
package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast whose setGravity returns it, so callers can chain makeText(...).setGravity(...).show().
 */
public class ToastUtil {
    private final Toast toast;

    private ToastUtil(Toast toast) {
        this.toast = toast;
    }

    public static ToastUtil makeText(Context context, CharSequence text, int duration) {
        return new ToastUtil(Toast.makeText(context, text, duration));
    }

    public ToastUtil setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        toast.show();
    }
}
