package com.garvevia.tv.widget.rollpager;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Page indicator of a banner: one dot image per real page, the current page's dot drawn with the
 * focus image and the others with the normal image. Hidden when there is only one page.
 */
public class IconExploreHintView extends LinearLayout {

    private final int focusResId;
    private final int normalResId;
    private int current = -1;

    public IconExploreHintView(Context context, int focusResId, int normalResId) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds count dots, all normal until setCurrent is called.
     */
    public void initView(int count) {
        removeAllViews();
        current = -1;
        int gap = Math.round(3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(normalResId);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 0, gap, 0);
            addView(dot, lp);
        }
        setVisibility(count > 1 ? VISIBLE : GONE);
    }

    public void setCurrent(int position) {
        if (position < 0 || position >= getChildCount() || position == current) {
            return;
        }
        if (current >= 0 && current < getChildCount()) {
            ((ImageView) getChildAt(current)).setImageResource(normalResId);
        }
        ((ImageView) getChildAt(position)).setImageResource(focusResId);
        current = position;
    }
}
