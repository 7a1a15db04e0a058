/*
 * Runs a one-shot code scan. onResume makes a new CameraManager and opens the camera once the
 * preview surface exists, either at once or later from surfaceCreated. Opening the camera creates
 * the CaptureHandler, which starts decoding and calls onDecodeResult on the main thread. onPause
 * tears things down: it stops the handler and its decode thread, cancels the inactivity timer,
 * releases the beep and closes the camera. hasSurface carries the surface state across pause and
 * resume so the camera opens once per resume.
 */
package com.lorvario.kuaitu.utils.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.base.BaseScanActivity;
import com.lorvario.kuaitu.utils.ToastUtil;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;
import com.lorvario.kuaitu.utils.zxing.view.ViewfinderView;

import java.io.IOException;

/**
 * Scans one code and returns it with result code 1: the text in "codedContent" and a greyscale
 * thumbnail of the frame in "codedBitmap". The extra "title" is shown at the top.
 */
public class CaptureActivity extends BaseScanActivity implements SurfaceHolder.Callback {
    private CaptureHandler captureHandler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.capture_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.capture_back).setOnClickListener(v -> finish());
        viewfinderView = findViewById(R.id.capture_viewfinder_view);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is made on each resume, since onPause closed the driver of the
        // previous one.
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.capture_preview_view)).getHolder();
        // If the surface survived the pause it can be used now; otherwise the camera opens in
        // surfaceCreated.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
        // The ringer mode is read again on every resume, so a change made while paused takes
        // effect.
        beepManager.updatePrefs();
        inactivityTimer.start();
    }

    @Override
    protected void onPause() {
        // The handler is stopped first, so the preview is stopped and the decode thread ended
        // before closeDriver runs.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.cancel();
        beepManager.close();
        cameraManager.closeDriver();
        // If the surface never appeared, the callback added in onResume is removed so it cannot
        // open the camera after the pause.
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.capture_preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns early if the camera is already open, so it is never opened twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            if (captureHandler == null) {
                // Null formats, hints and character set leave the reader with its default
                // settings.
                captureHandler = new CaptureHandler(this, null, null, null, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            // Any failure to open the camera is shown as a long toast asking the user to allow
            // camera access in settings, and the screen closes.
            ToastUtil.makeText(this, "您已拒绝相机权限, 请在设置中开启权限", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Marks the surface as gone, so the next resume registers the callback again.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void resetViewfinder() {
        viewfinderView.reset();
    }

    @Override
    public void onDecodeResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        beepManager.playBeep();
        // Callers must check for result code 1, not RESULT_OK, which is -1. The thumbnail travels
        // as a Parcelable extra.
        setResult(1, new Intent().putExtra("codedContent", rawResult.getText()).putExtra("codedBitmap", barcode));
        finish();
    }
}
