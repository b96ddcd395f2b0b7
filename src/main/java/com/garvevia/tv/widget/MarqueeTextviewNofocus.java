package com.garvevia.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws its text itself and scrolls it sideways without needing focus or selection. init() measures
 * the text and starts the scroll; the direction and mode can be changed at any time.
 */
public class MarqueeTextviewNofocus extends AppCompatTextView {

    /** Text moves from right to left. */
    public static final int SCROLL_LEFT = 1;
    /** Text moves from left to right. */
    public static final int SCROLL_RIGHT = 2;
    /** Scrolls through once and stops with the text at its start. */
    public static final int MODE_ONCE = 1;
    /** Scrolls again and again. */
    public static final int MODE_FOREVER = 2;

    /** Pixels moved per frame. */
    private static final float STEP = 2f;
    private static final long FRAME_DELAY = 30;

    private int scrollDirection = SCROLL_LEFT;
    private int scrollMode = MODE_FOREVER;
    private float textWidth;
    private float viewWidth;
    /** Horizontal position where the text starts being drawn. */
    private float offsetX;
    private boolean scrolling;

    public MarqueeTextviewNofocus(Context context) {
        super(context);
    }

    public MarqueeTextviewNofocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextviewNofocus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures the current text; before the first layout the screen width from the window manager
     * stands in for the view width. Restarts the scroll from the entry side.
     */
    public void init(WindowManager windowManager) {
        Paint paint = getPaint();
        textWidth = paint.measureText(getText().toString());
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        offsetX = startOffset();
        startScroll();
    }

    public void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
        offsetX = startOffset();
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void startScroll() {
        if (!scrolling) {
            scrolling = true;
            removeCallbacks(scrollRunnable);
            postDelayed(scrollRunnable, FRAME_DELAY);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(scrollRunnable);
        invalidate();
    }

    private float startOffset() {
        return scrollDirection == SCROLL_RIGHT ? -textWidth : viewWidth;
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            if (scrollDirection == SCROLL_RIGHT) {
                offsetX += STEP;
                if (offsetX > viewWidth) {
                    onPassEnd();
                }
            } else {
                offsetX -= STEP;
                if (offsetX < -textWidth) {
                    onPassEnd();
                }
            }
            invalidate();
            if (scrolling) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    private void onPassEnd() {
        if (scrollMode == MODE_ONCE) {
            scrolling = false;
            offsetX = getPaddingLeft();
        } else {
            offsetX = startOffset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        scrolling = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textWidth == 0) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.bottom - fm.top) / 2f;
        canvas.drawText(getText().toString(), offsetX, baseline, paint);
    }
}
