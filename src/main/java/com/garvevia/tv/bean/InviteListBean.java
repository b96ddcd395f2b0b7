/*
 * An invited friend's name, avatar and creation time, read-only.
 */
package com.garvevia.tv.bean;

/**
 * A friend the user invited.
 */
public class InviteListBean {

    private String name;
    private String avatar;
    private long createTime;  // seconds

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Multiply by 1000 for millisecond APIs: 90 seconds becomes 90000 ms.
     */
    public long getCreateTime() {
        return createTime;
    }
}
