package com.garvevia.tv.bean;

/**
 * One row of the exchange or coin history.
 */
public class ExchangeHistoryListBean {

    private String name;
    private int value;  // coins, + earned / - spent
    private long create_time;  // seconds

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public long getCreate_time() {
        return create_time;
    }
}
