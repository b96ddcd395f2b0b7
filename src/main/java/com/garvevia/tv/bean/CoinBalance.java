package com.garvevia.tv.bean;

/**
 * The user's coin balance (coinBalance).
 */
public class CoinBalance {

    private int coin;

    public int getCoin() {
        return coin;
    }
}
