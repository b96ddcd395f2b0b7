/*
 * Passes Aria's M3U8 peer-failure event, with its key, peer path and index, to onPeerFail of the
 * DownloadingFragment given to setListener, which must be called first.
 */
package com.garvevia.tv.fragment;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

/**
 * M3U8 Peer 监听代理
 */
public final class DownloadingFragment$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener {

  private DownloadingFragment obj;

  @Override public void onPeerFail(String key,String peerPath,int peerIndex) {
    obj.onPeerFail(key,peerPath,peerIndex);
  }

  @Override public void setListener(Object obj) {
    this.obj= (DownloadingFragment) obj;
  }

}
