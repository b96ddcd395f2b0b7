/*
 * Passes Aria's M3U8 segment-failure callback to DownloadService.onPeerFail. setListener must
 * supply the service first, because obj starts null.
 */
package com.garvevia.tv.activity;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class DownloadService$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener {
    private DownloadService obj;

    @Override
    public void onPeerFail(String m3u8Url, String peerPath, int peerIndex) {
        obj.onPeerFail(m3u8Url, peerPath, peerIndex);
    }

    @Override
    public void setListener(Object obj) {
        this.obj = (DownloadService) obj;
    }
}
