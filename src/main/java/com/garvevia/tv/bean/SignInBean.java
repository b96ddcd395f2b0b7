/*
 * The sign-in answer: coins gained, the sign count and a calendar of check-in days.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * The answer to a sign-in.
 */
public class SignInBean {

    private int addCoin;
    private int signCount;
    /**
     * Reuses SignInListBean's day type, so both calendars share one shape.
     */
    private List<SignInListBean.CheckInListBean> checkInList;

    public int getAddCoin() {
        return addCoin;
    }

    public int getSignCount() {
        return signCount;
    }

    public List<SignInListBean.CheckInListBean> getCheckInList() {
        return checkInList;
    }
}
