/*
 * Bundles what one episode download needs: the video, its chosen play item, two selected
 * positions, the play URL and real play URL, the encryption flag and stream headers. All values
 * are set once by the constructor and only read afterwards through getters.
 */
package com.garvevia.tv.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * What DownloadService needs to start one episode download; travels in the Intent.
 */
public class DownloadInfo implements Serializable {

    /**
     * Writing this object into an Intent also serializes movie, videoDetailPlayItem and the
     * headers map, so each must be Serializable at runtime or the write fails with
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    private VideoDetail movie;
    private VideoDetailPlay videoDetailPlayItem;
    private int selectDownloadPos;
    private int selectPosition;
    private String playUrl;
    private String realPlayUrl;
    private int isKeyMovie;  // 1 = encrypted m3u8 (#EXT-X-KEY)
    /**
     * Stored as the Map passed in, so a change the caller makes to that map later is also seen
     * through getHeaders.
     */
    private Map<String, String> headers;  // stream headers, may be null

    public DownloadInfo(VideoDetail movie, VideoDetailPlay videoDetailPlayItem, int selectDownloadPos, int selectPosition, String playUrl, String realPlayUrl, int isKeyMovie, Map<String, String> headers) {
        this.movie = movie;
        this.videoDetailPlayItem = videoDetailPlayItem;
        this.selectDownloadPos = selectDownloadPos;
        this.selectPosition = selectPosition;
        this.playUrl = playUrl;
        this.realPlayUrl = realPlayUrl;
        this.isKeyMovie = isKeyMovie;
        this.headers = headers;
    }

    public VideoDetail getMovie() {
        return movie;
    }

    public VideoDetailPlay getVideoDetailPlayItem() {
        return videoDetailPlayItem;
    }

    public int getSelectDownloadPos() {
        return selectDownloadPos;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRealPlayUrl() {
        return realPlayUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getIsKeyMovie() {
        return isKeyMovie;
    }
}
