/*
 * Relays Aria's per-segment M3U8 events (segment start, completion and failure) to the fragment's
 * matching handlers, passing the playlist URL, segment path and segment index through unchanged;
 * setListener must supply the fragment before the first event.
 */
package com.garvevia.tv.fragment;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

public final class SelectVideoItemDownloadFragment$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener {
  private SelectVideoItemDownloadFragment obj;

  @Override public void onPeerComplete(String m3u8Url, String peerPath, int peerIndex) {
    obj.onPeerComplete(m3u8Url,peerPath,peerIndex);
  }

  @Override public void onPeerFail(String m3u8Url, String peerPath, int peerIndex) {
    obj.onPeerFail(m3u8Url,peerPath,peerIndex);
  }

  @Override public void onPeerStart(String m3u8Url, String peerPath, int peerIndex) {
    obj.onPeerStart(m3u8Url,peerPath,peerIndex);
  }

  @Override public void setListener(Object obj) {
    this.obj = (SelectVideoItemDownloadFragment) obj;
  }
}
