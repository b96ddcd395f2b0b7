/*
 * Mutable holder for a video's detail, with one getter and one setter per field and no checks, so
 * every value is kept exactly as set. The play list is carried as JSON text in playJson rather
 * than as objects.
 */
package com.garvevia.tv.model;

/**
 * The detail of a video that has downloaded episodes, saved with the first download so the
 * offline detail screen can show it without the network. The episodes are DownloadMoviePlay rows.
 */
public class DownloadMovie {
    /**
     * Boxed, so it can be null, unlike videoId, which defaults to 0.
     */
    private Long id;
    private long videoId;//	视频ID
    private String title;//标题
    private int type;// 类型
    private String area;// 地区
    private String year;// 年份
    private String category;// 分类
    private String introduction;// 简介
    private String director;// 导演
    private String actor;// 演员
    private String imgUrl;//封面图
    private String updateText;// 更新信息
    private String userId;
    /**
     * Kept as the raw JSON string; nothing here parses or checks it.
     */
    private String playJson;// 播放列表json
    private String downloadUrl;//下载地址

    /**
     * The arguments follow field order. Several neighbours share the type String (area, year,
     * category and others), so a swapped pair compiles and is stored without complaint.
     */
    public DownloadMovie(Long id, long videoId, String title, int type, String area,
            String year, String category, String introduction, String director,
            String actor, String imgUrl, String updateText, String userId,
            String playJson, String downloadUrl) {
        this.id = id;
        this.videoId = videoId;
        this.title = title;
        this.type = type;
        this.area = area;
        this.year = year;
        this.category = category;
        this.introduction = introduction;
        this.director = director;
        this.actor = actor;
        this.imgUrl = imgUrl;
        this.updateText = updateText;
        this.userId = userId;
        this.playJson = playJson;
        this.downloadUrl = downloadUrl;
    }
    /**
     * Leaves every reference field null and videoId and type at 0 until the setters run.
     */
    public DownloadMovie() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getVideoId() {
        return this.videoId;
    }
    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getArea() {
        return this.area;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public String getYear() {
        return this.year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public String getCategory() {
        return this.category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getIntroduction() {
        return this.introduction;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public String getDirector() {
        return this.director;
    }
    public void setDirector(String director) {
        this.director = director;
    }
    public String getActor() {
        return this.actor;
    }
    public void setActor(String actor) {
        this.actor = actor;
    }
    public String getImgUrl() {
        return this.imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getUpdateText() {
        return this.updateText;
    }
    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getPlayJson() {
        return this.playJson;
    }
    /**
     * Stored as given; changing the play list means writing the whole JSON text again.
     */
    public void setPlayJson(String playJson) {
        this.playJson = playJson;
    }
    public String getDownloadUrl() {
        return this.downloadUrl;
    }
    /**
     * Like every setter here, this stores the value without checking it, and null is accepted.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
