package com.garvevia.tv.bean;

import java.util.List;

/**
 * The sign-in calendar (getSignList).
 */
public class SignInListBean {

    private List<CheckInListBean> checkInList;
    private int coinRec;  // coins of the streak reward
    private int dayRec;  // days of the streak reward
    private int signCount;

    public List<CheckInListBean> getCheckInList() {
        return checkInList;
    }

    public int getCoinRec() {
        return coinRec;
    }

    public int getDayRec() {
        return dayRec;
    }

    public int getSignCount() {
        return signCount;
    }

    public static class CheckInListBean {

        private int coin;
        private int isCheckIn;  // 0 not yet, -1 missed, 1 signed

        public int getCoin() {
            return coin;
        }

        public int getIsCheckIn() {
            return isCheckIn;
        }
    }
}
