// Stand-in for iFlytek's SpeechSynthesizer: there is no speech engine on this machine, so speaking is silent and reports begin and completion to the listener, on the main looper.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public void startSpeaking(String text, final SynthesizerListener listener) {
        handler.post(() -> {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        });
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }
}
