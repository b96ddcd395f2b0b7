/*
 * Holds one ranking row as five read-only strings; videoId is a String here, while HomeMovie and
 * VideoDetail keep it as a long.
 */
package com.garvevia.tv.bean;

/**
 * A row of the movie ranking (getRankMovie).
 */
public class FoundRankMovieBean {

    private String videoId;
    private String title;
    private String imgUrl;
    private String category;
    private String updateText;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getUpdateText() {
        return updateText;
    }
}
