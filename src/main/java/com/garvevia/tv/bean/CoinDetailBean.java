package com.garvevia.tv.bean;

/**
 * The user's coin count shown on the Mine screen (getCoinDetail).
 */
public class CoinDetailBean {

    private long coin;

    public long getCoin() {
        return coin;
    }
}
