/*
 * Relays Aria's per-segment callbacks for M3U8 downloads (start, complete, fail) to the bound
 * fragment, passing the playlist URL, segment path and segment index.
 */
package com.garvevia.tv.dialogfragment;

import com.arialyy.aria.core.scheduler.AptM3U8PeerTaskListener;

/**
 * 自动生成的代理类，不要修改，否则会出现无法预知的错误
 */
public final class SelectVideoItemDownloadFullScreenDialogFragment$$M3U8PeerListenerProxy extends AptM3U8PeerTaskListener {
  private SelectVideoItemDownloadFullScreenDialogFragment obj;

  @Override public void onPeerComplete(String m3u8Url, String peerPath, int peerIndex) {
    obj.onPeerComplete(m3u8Url,peerPath,peerIndex);
  }

  @Override public void onPeerFail(String m3u8Url, String peerPath, int peerIndex) {
    obj.onPeerFail(m3u8Url,peerPath,peerIndex);
  }

  @Override public void onPeerStart(String m3u8Url, String peerPath, int peerIndex) {
    obj.onPeerStart(m3u8Url,peerPath,peerIndex);
  }

  /**
   * Has to run before any peer callback arrives, because each relay method calls through this
   * field.
   */
  @Override public void setListener(Object obj) {
    this.obj = (SelectVideoItemDownloadFullScreenDialogFragment) obj;
  }
}
