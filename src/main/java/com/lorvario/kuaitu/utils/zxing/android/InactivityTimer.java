/*
 * Posts the activity's finish on the main looper and pushes it back on every onActivity call;
 * start arms it the same way, while cancel and shutdown only remove the pending finish.
 */
package com.lorvario.kuaitu.utils.zxing.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scanning screen after five minutes without a scan. */
public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(Activity activity) {
        finisher = activity::finish;
    }

    public void start() {
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps a single pending finish, so each call restarts the full delay
        // instead of adding another.
        cancel();
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finisher);
    }

    public void shutdown() {
        cancel();
    }
}
