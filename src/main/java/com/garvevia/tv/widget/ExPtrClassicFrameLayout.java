/*
 * Extends the pull-to-refresh frame from the cube ptr library with three extras: sizing an outside
 * line view to the header, resizing the header, and switching pulling off during sideways drags.
 * Touch dispatch records where the finger went down. On each move it compares horizontal and
 * vertical travel from that point and disables the layout while the drag runs sideways by more
 * than 50 px. Lifting the finger enables it again. The header must be given through setHeardView
 * before setLineHeight or setHeaderH are called, since both read the stored header field.
 */
package com.garvevia.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExPtrClassicFrameLayout extends PtrClassicFrameLayout {

    /**
     * Optional view whose height follows the header; while it is null, setLineHeight and
     * reSetLineHeight do nothing.
     */
    private View refreshLine;
    private int headerH;
    private View refreshView;
    RefreshHeader header;

    public ExPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public ExPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ExPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setRefreshLine(View refreshLine) {
        this.refreshLine = refreshLine;
    }

    public void setRefreshView(View refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * The header goes to the base class even when null, but only a non-null header replaces the
     * stored field, so a null call keeps the previous one for setLineHeight and setHeaderH.
     */
    public void setHeardView(RefreshHeader header) {
        super.setHeaderView(header);
        if (header != null) {
            this.header = header;
        }
    }


    public void setLineHeight() {
        if (refreshLine != null) {
            ViewGroup.LayoutParams layoutParams = refreshLine.getLayoutParams();
            // The header's top inside this layout plus the ball image's top inside the header
            // gives the ball's distance from this layout's top, for example 40 + 30 = 70 px.
            layoutParams.height = header.getTop() + header.getBollImageTop();
            refreshLine.setLayoutParams(layoutParams);
        }

    }

    /**
     * Collapses the line to zero height, undoing setLineHeight.
     */
    public void reSetLineHeight() {
        if (refreshLine != null) {
            ViewGroup.LayoutParams layoutParams = refreshLine.getLayoutParams();
            layoutParams.height = 0;
            refreshLine.setLayoutParams(layoutParams);
        }
    }


    /**
     * Down position of the current gesture; moves are measured from here, not from the previous
     * move, so the distances add up over the whole drag.
     */
    private float lastY;
    private float lastX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                lastX = e.getX();

                RefreshHeader header = this.header;

                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = e.getY();
                float currentX = e.getX();

                float diffX = Math.abs(currentX - lastX);
                float diffY = Math.abs(currentY - lastY);
                // Mostly horizontal drags disable pull-to-refresh
                boolean isHorizon = diffY < diffX;
                // Down at (100,100) and a move to (170,130) give diffX 70 and diffY 30, so pulling
                // is disabled; a move to (130,100) gives diffX 30, which is under 50, so it stays
                // enabled.
                if (isHorizon && diffX > 50) {
                    setEnabled(false);
                } else {
                    setEnabled(true);
                }

                RefreshHeader header1 = this.header;

                break;
            case MotionEvent.ACTION_UP:
                // Re-enabling on lift keeps a disabled state from carrying into the next gesture.
                setEnabled(true);

                break;
        }

        // Every event still reaches the base class; the switch only changes the enabled flag
        // before it sees the event.
        return super.dispatchTouchEvent(e);
    }

    /**
     * The sum is cut toward zero by the int cast, for example headerH 100 with offHeight 25.7
     * gives 125.
     */
    public void setHeaderH(float offHeight) {
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        layoutParams.height = (int) (headerH + offHeight);
        header.setLayoutParams(layoutParams);
    }

    /**
     * Reads the header the base class currently holds rather than the stored field, and gives null
     * for any other view type or when none is set.
     */
    public RefreshHeader getRefreshHeaderView() {
        View headerView = getHeaderView();
        if (headerView instanceof RefreshHeader) {
            return (RefreshHeader) headerView;
        } else {
            return null;
        }
    }
}
