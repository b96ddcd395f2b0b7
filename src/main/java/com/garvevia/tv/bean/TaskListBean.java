package com.garvevia.tv.bean;

/**
 * A task of the mission centre; type picks what a tap does.
 */
public class TaskListBean {

    private int type;  // 1 invite, 2 sign-in, 3 follow, 4 watch, 5 link, 6 reward ad, 7 share
    private String name;
    private String info;
    private String img_url;
    private String addition;  // link (5) or share image (7)
    private int times;  // done today
    private int day_limit;  // 0 = no limit

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAddition() {
        return addition;
    }

    public int getTimes() {
        return times;
    }

    public int getDay_limit() {
        return day_limit;
    }
}
