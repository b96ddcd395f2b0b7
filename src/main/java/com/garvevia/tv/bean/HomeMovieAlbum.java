/*
 * Holds one page of album rows plus a flag for whether this page is the last one.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * One page of recommend albums (homeMovie).
 */
public class HomeMovieAlbum {

    private List<NewHomeMovieAlbum> items;
    private boolean isLast;

    public List<NewHomeMovieAlbum> getItems() {
        return items;
    }

    public boolean isLast() {
        return isLast;
    }
}
