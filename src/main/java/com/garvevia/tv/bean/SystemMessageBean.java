/*
 * One system message with title, content and creation time, read-only.
 */
package com.garvevia.tv.bean;

/**
 * A system message.
 */
public class SystemMessageBean {

    private String title;
    private String content;
    /**
     * A String here, unlike the long second counts in the invite and phone-charge beans.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
