/*
 * Holds a page's NewExploreMovieAlbum items and an isLast flag, false unless set, that lets the
 * caller stop paging.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * One page of explore albums (exploreMovieNew).
 */
public class ExploreResult {

    private List<NewExploreMovieAlbum> items;
    private boolean isLast;

    public List<NewExploreMovieAlbum> getItems() {
        return items;
    }

    public boolean isLast() {
        return isLast;
    }
}
