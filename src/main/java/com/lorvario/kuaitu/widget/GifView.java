/*
 * setMovieResource decodes the raw resource into a Movie and records the start time; each onDraw
 * picks the frame for the time elapsed since then, scales the canvas so the movie fills the view,
 * and posts another redraw while the view is visible, which keeps the loop running.
 */
package com.lorvario.kuaitu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF from res/raw in a loop, scaled to the view's size.
 */
public class GifView extends View {
    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(int rawRes) {
        // Movie is not drawn by a hardware canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        movie = Movie.decodeStream(getResources().openRawResource(rawRes));
        movieStart = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        int duration = movie.duration();
        // The modulo wraps elapsed time into the movie's length: with a 1000 ms duration, 2350 ms
        // after start shows the frame at 350 ms. A zero duration always shows the first frame.
        movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - movieStart) % duration) : 0);
        canvas.save();
        // Width and height scale separately, so the movie's aspect ratio is not kept.
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // An invisible view stops posting redraws; playback resumes on the next invalidate.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
