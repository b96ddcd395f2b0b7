/*
 * One page of system messages plus a flag telling whether this page is the last.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * One page of system messages (messageList).
 */
public class SystemMessageResult {

    private List<SystemMessageBean> items;
    private boolean isLast;

    public List<SystemMessageBean> getItems() {
        return items;
    }

    public boolean isLast() {
        return isLast;
    }
}
