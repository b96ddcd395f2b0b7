package com.garvevia.tv.bean;

import java.io.Serializable;

/**
 * The official account to follow for the follow task (getFollowDetail).
 */
public class FollowOfficalAccountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String imgUrl;  // QR code image
    private String rec;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRec() {
        return rec;
    }
}
