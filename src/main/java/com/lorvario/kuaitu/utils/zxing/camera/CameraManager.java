package com.lorvario.kuaitu.utils.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, shows its preview and hands single preview frames (NV21 bytes) to the
 * decoder: each requestPreviewFrame delivers the next frame as message.obj, with the preview
 * width and height in arg1 and arg2.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private Point previewSize;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The lock keeps a frame from reading the handler and message while
            // requestPreviewFrame or stopPreview changes them.
            synchronized (CameraManager.this) {
                if (previewHandler != null) {
                    previewHandler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
                    // The handler is cleared after one send, so each request delivers at most one
                    // frame.
                    previewHandler = null;
                }
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the camera, shows its preview on the holder and picks the preview size nearest the screen. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("No back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Preview sizes are landscape, so the long screen side is compared with the width and the
        // short side with the height.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // The score is the sum of width and height differences. On a 1920×1080 screen,
                // 1280×720 scores 640 + 360 = 1000, and a tie keeps the earlier size.
                if (Math.abs(size.width - longSide) + Math.abs(size.height - shortSide)
                        < Math.abs(best.width - longSide) + Math.abs(best.height - shortSide)) {
                    best = size;
                }
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
        // The chosen size is kept for arg1 and arg2 of each frame and for mapping the framing
        // square.
        previewSize = new Point(best.width, best.height);
        // The screens are portrait and the sensor is landscape.
        camera.setDisplayOrientation(90);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The callback is removed before stopping so that late frames do not reach a handler.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            // A pending frame request is dropped together with the preview.
            previewHandler = null;
            previewing = false;
        }
    }

    /** Sends the next preview frame to the handler as a message with the given what. */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // A request made while the preview is not running is ignored, and the handler never gets a
        // message.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized void toggleTorch() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Devices without torch mode are left unchanged.
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /** The square in the middle of the screen that the viewfinder shows. */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The side is 5/8 of the shorter screen side, e.g. 1080 × 5 / 8 = 675.
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The framing square in preview frame pixels: the long sides of screen and frame match. */
    public synchronized Rect getFramingRectInPreview() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = getFramingRect().width();
        // With a 675 px square, a 1920×1080 screen and a 1280×720 preview: width = 675 × 1280 /
        // 1920 = 450, and height = 675 × 720 / 1080 = 450.
        int width = side * previewSize.x / Math.max(metrics.widthPixels, metrics.heightPixels);
        int height = side * previewSize.y / Math.min(metrics.widthPixels, metrics.heightPixels);
        // The rectangle is centred in the preview frame.
        int left = (previewSize.x - width) / 2;
        int top = (previewSize.y - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
