package com.garvevia.tv.bean;

/**
 * The play request handed to the Flutter "sign" method.
 */
public class SendToFlutterBean {

    private String videoId;
    private String sid;  // source id
    private String index;  // episode index
    private String url;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
