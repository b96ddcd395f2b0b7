/*
 * The decoration reserves a strip under each child in getItemOffsets, then paints a rectangle of
 * the same height into that strip in onDraw. The line therefore fills the gap between an item's
 * bottom edge and the next item.
 */
package com.garvevia.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;

/**
 * One-dp light grey line below every item of a vertical list, inside the list's side paddings.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint();

    public SimpleDividerDecoration(Context context) {
        // The density is rounded to whole pixels with a floor of 1. For example, density 0.75
        // gives 1 and density 2.625 gives 3.
        dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(context.getResources().getColor(R.color.color_ededed));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are walked, so lines are drawn just for the rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decoration's onDraw runs before the children draw, so the line shows in the
            // reserved gap below each child.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
