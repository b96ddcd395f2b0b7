package com.garvevia.tv.bean;

/**
 * A network service row of NetListAdapter.
 */
public class AvailableNet {

    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }
}
