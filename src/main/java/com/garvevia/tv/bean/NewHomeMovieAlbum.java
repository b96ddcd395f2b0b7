/*
 * One recommend album row: id, title, layout type and its videos, read-only.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * An album row of the recommend tab.
 */
public class NewHomeMovieAlbum {

    private long albumId;
    private String albumTitle;
    private int type;  // 0 = horizontal row
    /**
     * Stored separately from videoList, not computed from it, so it can differ from
     * videoList.size().
     */
    private int videoCount;
    private List<HomeMovie> videoList;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public int getType() {
        return type;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<HomeMovie> getVideoList() {
        return videoList;
    }
}
