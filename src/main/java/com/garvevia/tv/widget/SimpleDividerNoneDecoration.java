package com.garvevia.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same one-dp gap below every item as SimpleDividerDecoration, but nothing is drawn in it, so the
 * list background shows through (for themed lists).
 */
public class SimpleDividerNoneDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;

    public SimpleDividerNoneDecoration(Context context) {
        dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }
}
