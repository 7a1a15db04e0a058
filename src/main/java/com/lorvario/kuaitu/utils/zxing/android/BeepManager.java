/*
 * Signals a scan based on the ringer mode read in updatePrefs, so updatePrefs must run before
 * playBeep can do anything. The expected order is updatePrefs, which creates the tone generator
 * when it is needed, then any number of playBeep calls, then close to release it. All three
 * methods are synchronized on the instance.
 */
package com.lorvario.kuaitu.utils.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** Signals a scan: a beep when the ringer is on, a vibration when it is set to vibrate. */
public class BeepManager {
    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean beep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // The volume keys on this activity then adjust the music stream, the same stream the beep
        // plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void updatePrefs() {
        int ringerMode = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        // In silent mode both flags are false, so playBeep does nothing.
        beep = ringerMode == AudioManager.RINGER_MODE_NORMAL;
        vibrate = ringerMode == AudioManager.RINGER_MODE_VIBRATE;
        if (beep && toneGenerator == null) {
            // 80 is the tone volume on ToneGenerator's 0 to 100 scale.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    public synchronized void playBeep() {
        if (beep && toneGenerator != null) {
            // Plays the short beep tone for 200 milliseconds.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        }
        if (vibrate) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Cleared so that the next updatePrefs builds a new generator; CaptureActivity calls
            // updatePrefs again on every resume after close in onPause.
            toneGenerator = null;
        }
    }
}
