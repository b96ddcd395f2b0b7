package com.garvevia.tv.bean;

/**
 * A menu entry of the Mine screen.
 */
public class MyMenu {

    private int iconRes;
    private String name;

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
