/*
 * One phone-charge exchange: info and addition texts, an int state whose codes are not defined
 * here, and a creation time in seconds, read-only.
 */
package com.garvevia.tv.bean;

/**
 * A phone-charge exchange and its state.
 */
public class PhoneChargePercentListBean {

    private String info;
    private String addition;
    private int state;
    private long createTime;  // seconds

    public String getInfo() {
        return info;
    }

    public String getAddition() {
        return addition;
    }

    public int getState() {
        return state;
    }

    public long getCreateTime() {
        return createTime;
    }
}
