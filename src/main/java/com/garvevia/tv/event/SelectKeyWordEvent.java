/*
 * Event carrying the search keyword string given at construction.
 */
package com.garvevia.tv.event;

/**
 * 搜索输入的内容
 */

public class SelectKeyWordEvent {
    public String keyword;

    public SelectKeyWordEvent(String keyword) {
        this.keyword = keyword;
    }
}
