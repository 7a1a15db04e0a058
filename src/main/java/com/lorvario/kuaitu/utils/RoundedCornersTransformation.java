/*
 * Acts as a Glide bitmap transformation that redraws an image at its own size with rounded
 * corners. The radius is fixed per instance and scaled by screen density. transform ignores the
 * requested output size and hands the source to roundCorners, which takes a bitmap from the pool
 * or creates one. It then paints the source through a shader onto a rounded rectangle.
 */
package com.lorvario.kuaitu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Each instance keeps its own radius, so instances with different radii do not affect each
     * other.
     */
    private float cornerRadius = 0f;

    public RoundedCornersTransformation(Context context) {
        // The default radius is 4 before density scaling.
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        // Converts the radius to pixels using the system display density: 10 at density 3 gives
        // 30.
        cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    /**
     * A 30-pixel radius yields the class name followed by "30". Because of the rounding, radii
     * that round to the same integer share a key.
     */
    @Override
    public String getId() {
        // The key includes the rounded radius, so different radii are cached apart. The key
        // reflects this instance's radius.
        return getClass().getName() + Math.round(cornerRadius);
    }

}
