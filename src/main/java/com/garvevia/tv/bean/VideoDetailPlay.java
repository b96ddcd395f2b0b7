/*
 * Describes one episode: server fields (id, video, title, number, play URL, source) plus local
 * state for the player and downloads: selection, download pick, progress, download URL and a
 * record index. Every field has a getter and setter, and the local fields are serialized too,
 * since none is transient.
 */
package com.garvevia.tv.bean;

import java.io.Serializable;

/**
 * An episode of a source; also rebuilt from a download record.
 */
public class VideoDetailPlay implements Serializable {

    /**
     * Pinned at 1 so serialized episodes keep one class id.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private long videoId;
    private String title;
    private int episode;
    private String playUrl;
    private int source;
    private int selected;  // 1 = the playing episode, local only
    private int download;  // 1 = picked for download, local only
    /**
     * An int with no range enforced here; the setter stores any value.
     */
    private int downloadProgress;
    private String downloadUrl;
    /**
     * Initialized to -1 for every new instance, so testing getDownloadedJi() != -1 picks out
     * episodes given an index by setDownloadedJi; 0 is a real index, not the unset mark.
     */
    private int downloadedJi = -1;  // episode index of a download record; -1 for a server episode

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDownloadedJi() {
        return downloadedJi;
    }

    public void setDownloadedJi(int downloadedJi) {
        this.downloadedJi = downloadedJi;
    }
}
