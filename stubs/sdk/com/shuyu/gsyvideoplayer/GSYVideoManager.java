/*
 * Stands in for GSYVideoPlayer's GSYVideoManager (the GSY/ijk renderer is not served): the one
 * shared media player. It holds the ijk options, the current core (made by PlayerFactory on each
 * prepare) and the player view that owns the media, and passes the core's prepared, completed and
 * error reports on to that view. Nothing is decoded.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private List<VideoOptionModel> optionModelList;
    private IPlayerManager playerManager;
    private GSYMediaPlayerListener listener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Options for the ijk core; the stand-in cores run no ijk code and only keep them. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** Pauses the player that owns the media, as an activity's onPause does. */
    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    /** Resumes a paused player, as an activity's onResume does. */
    public static void onResume() {
        if (instance().listener != null) {
            instance().listener.onVideoResume();
        }
    }

    /** Stops and releases the media; its player goes back to the normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener owner = manager.listener;
        manager.listener = null;
        manager.releaseMediaPlayer();
        if (owner != null) {
            owner.onCompletion();
        }
    }

    /**
     * Leaves full screen if a player of this activity shows it; true when it did, so the caller's
     * back press stops there.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = StandardGSYVideoPlayer.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((StandardGSYVideoPlayer) child).exitWindowFullscreen();
                return true;
            }
        }
        return false;
    }

    /** Replaces the current core with a new one of PlayerFactory's class and opens the url. */
    public void prepare(Context context, String url, Map<String, String> headers, boolean cache,
                        File cachePath, float speed) {
        releaseMediaPlayer();
        final IPlayerManager core = PlayerFactory.getPlayManager();
        playerManager = core;
        core.setSpeed(speed);
        core.initVideoPlayer(context.getApplicationContext(), url, headers, cache, cachePath, new IPlayerManager.Callback() {
            @Override
            public void onPrepared() {
                if (playerManager == core && listener != null) {
                    listener.onPrepared();
                }
            }

            @Override
            public void onCompletion() {
                if (playerManager == core && listener != null) {
                    listener.onAutoCompletion();
                }
            }

            @Override
            public void onError(int what, int extra) {
                if (playerManager == core && listener != null) {
                    listener.onError(what, extra);
                }
            }
        });
    }

    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    public void seekTo(long position) {
        if (playerManager != null) {
            playerManager.seekTo(position);
        }
    }

    public void setSpeed(float speed) {
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }

    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }
}
