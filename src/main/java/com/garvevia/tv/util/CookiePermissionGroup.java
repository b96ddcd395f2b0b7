package com.garvevia.tv.util;

/**
 * One row of the Cookie permission guard dialogs: an icon, the permission's name and why the app
 * needs it.
 */
public class CookiePermissionGroup {
    private int iconRes;
    private String name;
    private String desc;

    public CookiePermissionGroup(int iconRes, String name, String desc) {
        this.iconRes = iconRes;
        this.name = name;
        this.desc = desc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
