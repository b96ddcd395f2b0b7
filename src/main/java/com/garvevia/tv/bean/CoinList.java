/*
 * One read-only coin ledger entry: the coin amount, its description and its creation time, all
 * exposed through getters.
 */
package com.garvevia.tv.bean;

/**
 * One coin ledger row (coinList).
 */
public class CoinList {

    private int coin;
    private String description;
    private long createtime;  // milliseconds

    public int getCoin() {
        return coin;
    }

    public String getDescription() {
        return description;
    }

    public long getCreatetime() {
        return createtime;
    }
}
