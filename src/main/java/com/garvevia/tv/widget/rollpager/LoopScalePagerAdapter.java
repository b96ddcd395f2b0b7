package com.garvevia.tv.widget.rollpager;

/**
 * Endless banner adapter for a RollScalePagerView; the paging is that of LoopPagerAdapter, the
 * scaled look comes from the view.
 */
public abstract class LoopScalePagerAdapter extends LoopPagerAdapter {

    public LoopScalePagerAdapter(RollScalePagerView rollScalePagerView) {
        super(rollScalePagerView);
    }
}
