package com.garvevia.tv.bean;

/**
 * An item of the old exchange list (ExchangeCenterAdapter).
 */
public class ExchangeCenterBean {

    private String serviceName;
    private String desc;
    private int coin;

    public String getServiceName() {
        return serviceName;
    }

    public String getDesc() {
        return desc;
    }

    public int getCoin() {
        return coin;
    }
}
