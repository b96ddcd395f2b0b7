/*
 * Stands in for GSYVideoPlayer's exo2 module Exo2PlayerManager, the ExoPlayer core (the GSY/ijk
 * renderer is not served). Like the real core it first asks the app's intercept listener for the
 * MediaSource of the url and keeps it; it then plays through BasePlayerManager's clock and hands
 * the source to no decoder.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import java.io.File;
import java.util.Map;

public class Exo2PlayerManager extends BasePlayerManager {

    /** The source a decoder would play; null when the listener left the url to the default. */
    private MediaSource mediaSource;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean cache,
                                File cachePath, Callback callback) {
        ExoMediaSourceInterceptListener listener = ExoSourceManager.getExoMediaSourceInterceptListener();
        if (listener != null && url != null) {
            mediaSource = listener.getMediaSource(url, false, cache, false, cachePath);
        }
        super.initVideoPlayer(context, url, headers, cache, cachePath, callback);
    }
}
