package com.garvevia.tv.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given size to the right of and below every item, for episode grids.
 */
public class SpacesItemRightBottomDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemRightBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
