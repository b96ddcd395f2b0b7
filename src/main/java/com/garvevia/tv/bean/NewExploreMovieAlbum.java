/*
 * One explore album with a long id, title, description and image URL, read-only; nothing in the
 * class sets its fields.
 */
package com.garvevia.tv.bean;

/**
 * An album of the old explore tab.
 */
public class NewExploreMovieAlbum {

    private long albumId;
    private String albumTitle;
    private String albumDes;
    private String albumImageUrl;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumDes() {
        return albumDes;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }
}
