/*
 * Stands in for GSYVideoPlayer's GSYMediaPlayerListener (the GSY/ijk renderer is not served): what
 * the shared GSYVideoManager tells the player view that currently owns the media.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    /** The media played to its end. */
    void onAutoCompletion();

    /** The media was taken away (another player started, or everything was released). */
    void onCompletion();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();
}
