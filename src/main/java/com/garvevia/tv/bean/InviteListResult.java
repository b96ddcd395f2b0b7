/*
 * Wraps the list of invited friends returned in one answer, read-only.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * The user's invites (inviteList).
 */
public class InviteListResult {

    private List<InviteListBean> items;

    public List<InviteListBean> getItems() {
        return items;
    }
}
