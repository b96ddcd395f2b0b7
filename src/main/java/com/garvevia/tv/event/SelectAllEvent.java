/*
 * Event carrying a single select-all flag given at construction.
 */
package com.garvevia.tv.event;

/**
 * 全选，全不选
 */

public class SelectAllEvent {
    public boolean isSelectAll;

    public SelectAllEvent(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
    }
}
