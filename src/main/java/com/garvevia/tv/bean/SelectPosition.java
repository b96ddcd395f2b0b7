package com.garvevia.tv.bean;

/**
 * The episode picked for download, and whether its stream turned out encrypted.
 */
public class SelectPosition {

    public int position;
    public int isKeyMovie;  // 0 plain, 1 m3u8 with #EXT-X-KEY

    public SelectPosition(int position) {
        this.position = position;
    }
}
