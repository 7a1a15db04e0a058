/*
 * Acts as a main-thread Handler that connects the camera with a decode thread. The constructor
 * merges the hints, starts a thread with a DecodeHandler, starts the preview and requests the
 * first frame. state goes to PREVIEW when a frame is requested, back to SUCCESS when a result
 * arrives, and to DONE on quit, after which every message is ignored. Since each request waits for
 * the reply to the one before, frames are decoded one at a time.
 */
package com.lorvario.kuaitu.utils.zxing.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.lorvario.kuaitu.base.BaseScanActivity;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs a scan on the main thread: starts the preview, sends preview frames to a DecodeHandler on
 * a decode thread, asks for the next frame when a frame holds no code, and hands a decoded code
 * to the activity. After a result it waits for restartPreviewAndDecode.
 */
public final class CaptureHandler extends Handler {
    /**
     * DECODE goes to the decode thread; DECODE_SUCCEEDED and DECODE_FAILED come back here.
     */
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;

    private final BaseScanActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private DecodeState state;

    public CaptureHandler(BaseScanActivity activity, Collection<BarcodeFormat> decodeFormats,
            Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        // Bound to the main looper whatever thread builds it, so onDecodeResult and
        // resetViewfinder run on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // A new EnumMap is filled so that adding formats and the character set leaves the caller's
        // baseHints map unchanged.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // An empty collection is treated like null, so the reader keeps its default formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, cameraManager, hints);
        // Starting in SUCCESS lets restartPreviewAndDecode below pass its check and request the
        // first frame.
        state = DecodeState.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // After quit, replies that still arrive from the decode thread are dropped.
        if (state == DecodeState.DONE) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            state = DecodeState.SUCCESS;
            Bitmap barcode = message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP);
            float scaleFactor = message.getData().getFloat(DecodeHandler.BARCODE_SCALED_FACTOR);
            activity.onDecodeResult((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == DECODE_FAILED) {
            state = DecodeState.PREVIEW;
            // Each failed frame leads to exactly one new request, which keeps the loop going until
            // a code is found.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quit() {
        // DONE is set first, so any message handled during shutdown is ignored.
        state = DecodeState.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for the decode thread, so it may still be running when
            // quit returns.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies that were already queued before the thread stopped.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** Starts decoding frames again after a result has been handled. */
    public void restartPreviewAndDecode() {
        // Only acts after a result: in PREVIEW a request is already out, and after DONE nothing
        // restarts.
        if (state == DecodeState.SUCCESS) {
            state = DecodeState.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.resetViewfinder();
        }
    }
}
