/*
 * One comment under a video: an int id, avatar image, author name, time text, body and praise
 * count, all fixed by the constructor. It is Serializable.
 */
package com.garvevia.tv.bean;

import java.io.Serializable;

/**
 * A comment under a video.
 */
public class VideoDetailComment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Set by the constructor but has no getter, so only the other five fields can be read.
     */
    private int id;
    private String img;
    private String name;
    private String time;
    private String content;
    private int praiseCount;

    public VideoDetailComment(int id, String img, String name, String time, String content, int praiseCount) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.time = time;
        this.content = content;
        this.praiseCount = praiseCount;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseCount() {
        return praiseCount;
    }
}
