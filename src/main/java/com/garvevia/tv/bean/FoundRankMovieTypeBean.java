package com.garvevia.tv.bean;

/**
 * An album of the actor / theme / director / series lists (getRankTypeMovie).
 */
public class FoundRankMovieTypeBean {

    private long albumId;
    private String albumTitle;
    private String imgUrl;
    private String rec;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRec() {
        return rec;
    }
}
