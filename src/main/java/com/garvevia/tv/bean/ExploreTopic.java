package com.garvevia.tv.bean;

/**
 * A topic tile of the explore tab.
 */
public class ExploreTopic {

    private long id;
    private String title;
    private String imgUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
