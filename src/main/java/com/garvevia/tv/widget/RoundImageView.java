/*
 * Rounded corners come from clipping the canvas rather than changing the drawable: onDraw builds a
 * rounded-rectangle path over the view's full bounds and lets the normal image drawing run inside
 * that clip. setRadius stores the value and invalidates, so the next draw picks it up.
 */
package com.garvevia.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its drawing to a rounded rectangle; the corner radius (px) is set with
 * setRadius and is 0 (square corners) until then.
 */
public class RoundImageView extends AppCompatImageView {

    private float radius = 0;
    /**
     * The path and rect are fields that are reset on each draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // save/restore limits the clip to this image drawing, so later drawing on the same
            // canvas is not clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            // A radius of 0 or less skips the clip entirely.
            super.onDraw(canvas);
        }
    }
}
