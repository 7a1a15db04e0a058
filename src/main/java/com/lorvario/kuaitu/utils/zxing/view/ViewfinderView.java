/*
 * Takes the framing square from the CameraManager on each draw, paints the area around it with the
 * mask color as four rectangles and strokes the square's outline in the frame color;
 * setCameraManager and reset only request a redraw.
 */
package com.lorvario.kuaitu.utils.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorvario.kuaitu.R;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;

/** Drawn over the camera preview: dims everything but the framing square and outlines it. */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = getResources().getColor(R.color.viewfinder_mask);
        frameColor = getResources().getColor(R.color.viewfinder_frame);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void reset() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until setCameraManager has been called nothing is drawn, so the preview shows without
        // dimming.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // The top band spans the full width down to the frame, the side bands cover only the
        // frame's rows, and the bottom band takes the rest, so the four never overlap.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        // A stroke is centred on the rectangle's edge, so half of the 4-pixel line falls inside
        // the square.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
    }
}
