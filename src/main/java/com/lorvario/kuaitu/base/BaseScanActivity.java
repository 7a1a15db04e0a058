package com.lorvario.kuaitu.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;
import com.lorvario.kuaitu.utils.zxing.view.ViewfinderView;

/**
 * A screen that scans codes from the camera preview. Subclasses open the camera and build the
 * CaptureHandler, which calls these methods back.
 */
public abstract class BaseScanActivity extends AppCompatActivity {
    /**
     * Protected for subclasses, which fill them in; this base never assigns them.
     */
    protected CameraManager cameraManager;
    protected ViewfinderView viewfinderView;

    /**
     * These getters are how the capture code reaches the subclass's viewfinder, handler and
     * camera.
     */
    public abstract ViewfinderView getViewfinderView();

    public abstract Handler getCaptureHandler();

    public abstract CameraManager getCameraManager();

    public abstract void resetViewfinder();

    /** Called on the main thread with a decoded code and a greyscale thumbnail of the frame. */
    public abstract void onDecodeResult(Result rawResult, Bitmap barcode, float scaleFactor);
}
