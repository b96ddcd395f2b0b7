package com.garvevia.tv.widget;

/**
 * Callbacks for tab selection.
 */
public interface OnTabSelectListener {

    /**
     * Tab选中的回调
     * @param position
     */
    void onTabSelect(int position);

    /**
     * Tab重复点击回调
     * @param position
     */
    void onTabReselect(int position);
}
