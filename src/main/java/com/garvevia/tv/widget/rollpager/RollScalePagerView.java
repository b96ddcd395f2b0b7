package com.garvevia.tv.widget.rollpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * RollPagerView whose pages are narrower than the banner, so the neighbouring pages peek in at the
 * sides; pages away from the centre are drawn smaller.
 */
public class RollScalePagerView extends RollPagerView {

    /** Size of a page one full page away from the centre. */
    private static final float MIN_SCALE = 0.88f;

    public RollScalePagerView(Context context) {
        this(context, null);
    }

    public RollScalePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ViewPager pager = getViewPager();
        int side = Math.round(30 * density);
        pager.setPadding(side, 0, side, 0);
        pager.setClipToPadding(false);
        pager.setPageMargin(Math.round(4 * density));
        setClipChildren(false);
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // After removing the left padding offset, position is 0 for the centred page and
                // -1 / 1 for its neighbours.
                float offset = (float) pager.getPaddingLeft()
                        / (pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight());
                float distance = Math.min(1f, Math.abs(position - offset));
                float scale = 1f - (1f - MIN_SCALE) * distance;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
