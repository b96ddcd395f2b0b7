package com.garvevia.tv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Round remote-control pad: a ring split into equal sectors, one per added RoundMenu, around a
 * round core button. The first sector sits at the bottom and the next ones follow clockwise
 * (with four: bottom, left, top, right). A touch is mapped to the core or to a sector by its
 * distance from the centre and its angle; the touched part is filled with its select colour while
 * pressed, and its click listener runs when the finger is lifted on the same part. Icons on the
 * left half are mirrored, so one arrow icon serves for both directions.
 */
public class RoundMenuView extends View {

    /** Touch target: none, the core, or a sector index from 0. */
    private static final int NONE = -2;
    private static final int CORE = -1;

    private final List<RoundMenu> roundMenus = new ArrayList<>();

    private boolean hasCore = false;
    private int coreMenuColor;
    private int coreMenuSelectColor;
    private int coreMenuStrokeColor;
    private int coreMenuStrokeSize;
    /** Core radius as a part of the whole radius, e.g. 0.43. */
    private double coreWidthRatio;
    private Bitmap coreBitmap;
    private OnClickListener coreClickListener;

    private int pressedPart = NONE;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path sectorPath = new Path();
    private final RectF outerRect = new RectF();
    private final RectF innerRect = new RectF();
    private final RectF iconRect = new RectF();
    private final Matrix iconMatrix = new Matrix();

    public RoundMenuView(Context context) {
        super(context);
        init();
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void addRoundMenu(RoundMenu roundMenu) {
        if (roundMenu != null) {
            roundMenus.add(roundMenu);
            invalidate();
        }
    }

    /**
     * Sets the core button: fill, pressed fill, outline colour and width (px), its radius as a
     * part of the whole radius, its icon and its click listener.
     */
    public void setCoreMenu(int coreMenuColor, int coreMenuSelectColor, int coreMenuStrokeColor,
                            int coreMenuStrokeSize, double coreWidthRatio, Bitmap coreBitmap,
                            OnClickListener onClickListener) {
        this.hasCore = true;
        this.coreMenuColor = coreMenuColor;
        this.coreMenuSelectColor = coreMenuSelectColor;
        this.coreMenuStrokeColor = coreMenuStrokeColor;
        this.coreMenuStrokeSize = coreMenuStrokeSize;
        this.coreWidthRatio = coreWidthRatio;
        this.coreBitmap = coreBitmap;
        this.coreClickListener = onClickListener;
        invalidate();
    }

    public void setCoreBitmap(Bitmap coreBitmap) {
        this.coreBitmap = coreBitmap;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the offered sizes, or 200dp where no size is offered.
        int fallback = (int) (200 * getResources().getDisplayMetrics().density);
        int w = sizeFor(widthMeasureSpec, fallback);
        int h = sizeFor(heightMeasureSpec, fallback);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    private static int sizeFor(int spec, int fallback) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.UNSPECIFIED || size == 0) {
            return fallback;
        }
        return size;
    }

    private float outerRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - strokePaint.getStrokeWidth();
    }

    private float coreRadius() {
        return hasCore ? (float) (outerRadius() * coreWidthRatio) : 0f;
    }

    private float sweepAngle() {
        return 360f / roundMenus.size();
    }

    /** Canvas angle (0 = right, clockwise) where sector 0 starts; it is centred at the bottom. */
    private float startAngle() {
        return 90f - sweepAngle() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = outerRadius();
        float core = coreRadius();
        outerRect.set(cx - outer, cy - outer, cx + outer, cy + outer);
        innerRect.set(cx - core, cy - core, cx + core, cy + core);

        int count = roundMenus.size();
        for (int i = 0; i < count; i++) {
            RoundMenu menu = roundMenus.get(i);
            float start = startAngle() + i * sweepAngle();
            sectorPath.reset();
            if (count == 1) {
                sectorPath.addCircle(cx, cy, outer, Path.Direction.CW);
                if (core > 0) {
                    sectorPath.addCircle(cx, cy, core, Path.Direction.CCW);
                }
            } else {
                sectorPath.arcTo(outerRect, start, sweepAngle());
                if (core > 0) {
                    sectorPath.arcTo(innerRect, start + sweepAngle(), -sweepAngle());
                } else {
                    sectorPath.lineTo(cx, cy);
                }
                sectorPath.close();
            }
            if (pressedPart == i) {
                fillPaint.setColor(menu.selectSolidColor);
                canvas.drawPath(sectorPath, fillPaint);
            }
            strokePaint.setColor(menu.strokeColor);
            canvas.drawPath(sectorPath, strokePaint);

            if (menu.icon != null) {
                double mid = Math.toRadians(start + sweepAngle() / 2f);
                float r = (outer + core) / 2f;
                float ix = cx + (float) (r * Math.cos(mid));
                float iy = cy + (float) (r * Math.sin(mid));
                drawIcon(canvas, menu.icon, ix, iy, (outer - core) * 0.5f, Math.cos(mid) < -0.01);
            }
        }

        if (hasCore) {
            fillPaint.setColor(pressedPart == CORE ? coreMenuSelectColor : coreMenuColor);
            canvas.drawCircle(cx, cy, core, fillPaint);
            if (coreMenuStrokeSize > 0) {
                Paint corePaint = new Paint(strokePaint);
                corePaint.setColor(coreMenuStrokeColor);
                corePaint.setStrokeWidth(coreMenuStrokeSize);
                canvas.drawCircle(cx, cy, core, corePaint);
            }
            if (coreBitmap != null) {
                drawIcon(canvas, coreBitmap, cx, cy, core, false);
            }
        }
    }

    /**
     * Draws the bitmap centred on (x, y), scaled down if needed to fit maxSize, and mirrored
     * left-right when asked.
     */
    private void drawIcon(Canvas canvas, Bitmap bitmap, float x, float y, float maxSize, boolean mirror) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        if (bw <= 0 || bh <= 0) {
            return;
        }
        float scale = Math.min(1f, maxSize / Math.max(bw, bh));
        float w = bw * scale;
        float h = bh * scale;
        iconRect.set(x - w / 2f, y - h / 2f, x + w / 2f, y + h / 2f);
        iconMatrix.reset();
        iconMatrix.setRectToRect(new RectF(0, 0, bw, bh), iconRect, Matrix.ScaleToFit.FILL);
        if (mirror) {
            iconMatrix.postScale(-1f, 1f, x, y);
        }
        canvas.drawBitmap(bitmap, iconMatrix, bitmapPaint);
    }

    /**
     * The part under a point: CORE, a sector index, or NONE outside the pad.
     */
    int findPart(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (hasCore && distance <= coreRadius()) {
            return CORE;
        }
        if (distance > outerRadius() || roundMenus.isEmpty()) {
            return NONE;
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        double fromStart = ((angle - startAngle()) % 360 + 360) % 360;
        int index = (int) (fromStart / sweepAngle());
        return Math.min(index, roundMenus.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedPart = findPart(event.getX(), event.getY());
                invalidate();
                return pressedPart != NONE;
            case MotionEvent.ACTION_MOVE:
                if (pressedPart != NONE && findPart(event.getX(), event.getY()) != pressedPart) {
                    pressedPart = NONE;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int part = pressedPart;
                pressedPart = NONE;
                invalidate();
                if (part != NONE && findPart(event.getX(), event.getY()) == part) {
                    performPartClick(part);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedPart = NONE;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void performPartClick(int part) {
        OnClickListener listener = part == CORE ? coreClickListener : roundMenus.get(part).onClickListener;
        if (listener != null) {
            listener.onClick(this);
        }
    }

    /**
     * One sector of the pad: its icon, the fill while pressed, the outline colour and the click
     * action.
     */
    public static class RoundMenu {
        public Bitmap icon;
        public OnClickListener onClickListener;
        public int selectSolidColor;
        public int strokeColor;
    }
}
