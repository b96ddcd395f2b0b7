/*
 * Event holding a theme value as an int, set and read through accessors.
 */
package com.garvevia.tv.event;

/**
 * 切换主题
 */

public class ChangeThemeEvent {

    private int theme;

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
