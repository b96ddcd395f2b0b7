/*
 * Event with a show flag; the no-argument constructor leaves it false.
 */
package com.garvevia.tv.event;

/**
 * 编辑模式
 */

public class EditModeEvent {

    public boolean isShow;

    public EditModeEvent() {

    }

    public EditModeEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
