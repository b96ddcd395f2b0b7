/*
 * Holds one video's details: id and type, descriptive texts, cover URL, source, a play list JSON
 * string and a download URL. Every field but source has a setter, so an instance can be filled
 * field by field; the DOWNLOAD_MOVIE columns mirror these fields except source, and add userId. It
 * is Serializable, so a whole instance can be passed through Java serialization.
 */
package com.garvevia.tv.bean;

import java.io.Serializable;

/**
 * A video's details (cloud/video/detail, getMovie); also rebuilt from a download record.
 */
public class VideoDetail implements Serializable {

    /**
     * Pinned at 1, so adding a field keeps the serialized class id unchanged.
     */
    private static final long serialVersionUID = 1L;

    private long videoId;
    private String title;
    private int type;
    private String area;
    private String year;
    private String category;
    private String introduction;
    private String director;
    private String actor;
    private String imgUrl;
    private String updateText;
    /**
     * The only field without a setter; an instance built through setters leaves it at 0.
     */
    private int source;
    private String playJson;  // play list JSON, kept for offline use
    /**
     * Null unless set; nothing in this class derives it from playJson.
     */
    private String downloadUrl;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public int getSource() {
        return source;
    }

    public String getPlayJson() {
        return playJson;
    }

    public void setPlayJson(String playJson) {
        this.playJson = playJson;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
