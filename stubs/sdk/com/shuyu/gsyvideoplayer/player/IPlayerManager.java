/*
 * Stands in for GSYVideoPlayer's IPlayerManager (the GSY/ijk renderer is not served): one player
 * core. PlayerFactory makes a new one for every prepare.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import java.io.File;
import java.util.Map;

public interface IPlayerManager {

    /** Called on the main thread. */
    interface Callback {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean cache,
                         File cachePath, Callback callback);

    void start();

    void pause();

    void seekTo(long position);

    void setSpeed(float speed);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();
}
