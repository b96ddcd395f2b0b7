package com.garvevia.tv.bean;

import java.util.List;

/**
 * Videos suggested beside a video.
 */
public class VideoDeitailSuggestResult {

    private List<HomeMovie> items;

    public List<HomeMovie> getItems() {
        return items;
    }
}
