/*
 * Mutable holder used both for stored watch-history rows and for the group headers of the history
 * list. The type field tells the two apart, and isSelect is screen state for batch delete that no
 * constructor sets.
 */
package com.garvevia.tv.model;

/**
 * One watch-history row, keyed by video id. type 1 marks a group header ("今天", "七天内", "更早")
 * that the history list builds in memory; stored rows are type 2.
 */
public class HistoryMovie {
    /**
     * Boxed, so it can be null; headers built by the two-argument constructor keep it null.
     */
    private Long id;
    /**
     * A String here, unlike DownloadMovie's long videoId, so lookups by video id compare text.
     */
    private String videoId;//	视频ID
    private String title;//标题
    private String imgUrl;//封面图
    private int lastViewJi;// 上次观看的集(从0开始)
    private String lastPlayUrl;// 上次播放地址
    private long lastViewTime;// 上次观看位置(毫秒)
    private long totalTime;// 视频总时长(毫秒)
    private int source;// 播放来源
    /**
     * The default makes a no-argument instance a stored row, not a header.
     */
    private int type = 2;// 1--分组标题，2--观看记录
    private String userId;
    /**
     * "yyyy-MM-dd HH:mm:ss" text; lists are ordered and grouped by comparing it as text.
     */
    private String viewTime;// 观看时间

    /**
     * No constructor sets this, so every new instance starts unselected.
     */
    private boolean isSelect;// 是否选中，批量删除时使用

    /**
     * type is taken from the argument, overriding the default of 2.
     */
    public HistoryMovie(Long id, String videoId, String title, String imgUrl,
            int lastViewJi, String lastPlayUrl, long lastViewTime, long totalTime,
            int source, int type, String userId, String viewTime) {
        this.id = id;
        this.videoId = videoId;
        this.title = title;
        this.imgUrl = imgUrl;
        this.lastViewJi = lastViewJi;
        this.lastPlayUrl = lastPlayUrl;
        this.lastViewTime = lastViewTime;
        this.totalTime = totalTime;
        this.source = source;
        this.type = type;
        this.userId = userId;
        this.viewTime = viewTime;
    }

    /**
     * A group header of the history list: title is the group's name, type is 1.
     */
    public HistoryMovie(String title, int type) {
        // Only title and type are set; ids, times and URLs stay null or 0.
        this.title = title;
        this.type = type;
    }

    public HistoryMovie() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getVideoId() {
        return this.videoId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getImgUrl() {
        return this.imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public int getLastViewJi() {
        return this.lastViewJi;
    }
    public void setLastViewJi(int lastViewJi) {
        this.lastViewJi = lastViewJi;
    }
    public String getLastPlayUrl() {
        return this.lastPlayUrl;
    }
    public void setLastPlayUrl(String lastPlayUrl) {
        this.lastPlayUrl = lastPlayUrl;
    }
    public long getLastViewTime() {
        return this.lastViewTime;
    }
    public void setLastViewTime(long lastViewTime) {
        // Milliseconds, like totalTime; together they give how far the video was watched, so 30000
        // of 120000 is a quarter.
        this.lastViewTime = lastViewTime;
    }
    public long getTotalTime() {
        return this.totalTime;
    }
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
    public int getSource() {
        return this.source;
    }
    public void setSource(int source) {
        this.source = source;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getViewTime() {
        return this.viewTime;
    }
    public void setViewTime(String viewTime) {
        // Stored as given; text order matches time order only while the text keeps the
        // fixed-width, zero-padded format, whose fields run from the year down to the seconds.
        this.viewTime = viewTime;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
