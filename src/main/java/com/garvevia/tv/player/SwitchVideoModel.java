package com.garvevia.tv.player;

/**
 * One quality of a play url, e.g. "高清", for CookieVideoPlayer.setUp(List, title, headers).
 */
public class SwitchVideoModel {

    private String name;
    private String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
