package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.text.TextUtils;

public class LoginChecker {

    /**
     * Logged in means a user id is held.
     */
    public static boolean isLoggedIn(Context context) {
        // A null or empty uid counts as logged out. The cast requires MyApplication as the
        // application class.
        return !TextUtils.isEmpty(((MyApplication) context.getApplicationContext()).getUid());
    }
}
