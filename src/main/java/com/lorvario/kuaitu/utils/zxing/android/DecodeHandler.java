/*
 * Runs on the decode thread's looper. For each DECODE message it crops the framing rectangle from
 * the raw frame and tries to decode it. It then sends CaptureHandler either DECODE_FAILED, or
 * DECODE_SUCCEEDED with the Result, a thumbnail and its scale. Every DECODE message gets exactly
 * one reply, and that reply drives CaptureHandler's request loop.
 */
package com.lorvario.kuaitu.utils.zxing.android;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;

import java.util.Map;

/** Decodes the framing square of one preview frame on the decode thread. */
final class DecodeHandler extends Handler {
    /**
     * Bundle keys that CaptureHandler reads back from the success reply.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";
    static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    private final CaptureHandler captureHandler;
    private final CameraManager cameraManager;
    /**
     * One reader is reused for every frame and reset after each try.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(Looper looper, CaptureHandler captureHandler, CameraManager cameraManager,
            Map<DecodeHintType, Object> hints) {
        super(looper);
        this.captureHandler = captureHandler;
        this.cameraManager = cameraManager;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != CaptureHandler.DECODE) {
            return;
        }
        Rect rect = cameraManager.getFramingRectInPreview();
        // message.obj holds the frame bytes, with arg1 and arg2 as its width and height. The crop
        // rectangle must fit inside the frame, or the constructor throws IllegalArgumentException.
        // false means the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj,
                message.arg1, message.arg2, rect.left, rect.top, rect.width(), rect.height(), false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            // Reset in finally, so state from one frame never carries over to the next, whether
            // decoding worked or not.
            reader.reset();
        }
        if (result == null) {
            // A frame with no code still gets a reply, so CaptureHandler can ask for the next
            // frame.
            captureHandler.sendEmptyMessage(CaptureHandler.DECODE_FAILED);
            return;
        }
        Bundle bundle = new Bundle();
        // The thumbnail is a downscaled greyscale rendering of the cropped area only, not of the
        // whole frame.
        bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
        // Thumbnail width divided by crop width: a 600-pixel-wide crop with a 300-pixel thumbnail
        // gives 0.5.
        bundle.putFloat(BARCODE_SCALED_FACTOR, (float) source.getThumbnailWidth() / source.getWidth());
        // obj carries the Result; sendToTarget posts the reply to CaptureHandler on the main
        // thread.
        Message reply = captureHandler.obtainMessage(CaptureHandler.DECODE_SUCCEEDED, result);
        reply.setData(bundle);
        reply.sendToTarget();
    }
}
