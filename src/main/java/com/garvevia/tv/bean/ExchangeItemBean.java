package com.garvevia.tv.bean;

/**
 * The account after an exchange: coins left and the VIP state.
 */
public class ExchangeItemBean {

    private long coin;
    private int vip;
    private String vipStart;
    private String vipEnd;

    public long getCoin() {
        return coin;
    }

    public int getVip() {
        return vip;
    }

    public String getVipStart() {
        return vipStart;
    }

    public String getVipEnd() {
        return vipEnd;
    }
}
