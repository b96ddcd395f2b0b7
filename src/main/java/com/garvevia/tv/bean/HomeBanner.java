package com.garvevia.tv.bean;

/**
 * A banner of the recommend / explore tab; type picks what a tap opens.
 */
public class HomeBanner {

    private int type;
    private String title;
    private String img;
    private String url;
    private long videoId;
    private String rec;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getRec() {
        return rec;
    }
}
