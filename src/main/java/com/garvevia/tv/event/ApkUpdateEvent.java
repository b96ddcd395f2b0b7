/*
 * Event carrying either APK download progress in bytes or a close flag; each constructor leaves
 * the other fields at false or zero.
 */
package com.garvevia.tv.event;

/**
 * 更新apk
 */

public class ApkUpdateEvent {

    public boolean isClose;

    public int soFarBytes;
    public int totalBytes;

    public ApkUpdateEvent(int soFarBytes, int totalBytes) {
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
    }

    public ApkUpdateEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
