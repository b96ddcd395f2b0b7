/*
 * One message-menu row: an int resId, a title and a subtitle, all fixed by the constructor and
 * read back through getters.
 */
package com.garvevia.tv.bean;

/**
 * A row of the message menu.
 */
public class MyMessageBean {

    private int resId;
    private String title;
    private String subTitle;

    public MyMessageBean(int resId, String title, String subTitle) {
        this.resId = resId;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
