/*
 * Event reporting whether a favorite change succeeded and for which video id.
 */
package com.garvevia.tv.event;

public class RefreshFavorEvent {
    public boolean isSuccess;
    public String videoId;

    public RefreshFavorEvent(boolean isSuccess, String videoId) {
        this.isSuccess = isSuccess;
        this.videoId = videoId;
    }
}
