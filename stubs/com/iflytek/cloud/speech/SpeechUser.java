// Stand-in for iFlytek's SpeechUser: no speech service on this machine, so login completes at once, on the main looper.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUser {
    private static final SpeechUser USER = new SpeechUser();

    public static SpeechUser getUser() {
        return USER;
    }

    public boolean login(Context context, String user, String password, String params, final SpeechListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(null));
        return true;
    }
}
