package com.garvevia.tv.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Builds the ExoPlayer data source for HLS playback (App's ExoSourceManager listener). Playlists
 * and segments go over http with the app's user agent and may be redirected between http and
 * https. A preview load is not measured by the bandwidth meter, so it leaves the estimate alone.
 */
public class CustomSourceTag {

    private static final String TAG = "CookieVideoPlayer";
    private static final int TIMEOUT_MS = 15_000;

    public static DataSource.Factory getDataSourceFactory(Context context, boolean preview) {
        // ExoPlayer's app-wide meter, so the estimate carries over from one video to the next.
        DefaultBandwidthMeter meter = preview ? null : DefaultBandwidthMeter.getSingletonInstance(context);
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, TAG))
                .setConnectTimeoutMs(TIMEOUT_MS)
                .setReadTimeoutMs(TIMEOUT_MS)
                .setAllowCrossProtocolRedirects(true)
                .setTransferListener(meter);
        return new DefaultDataSourceFactory(context, meter, httpFactory);
    }
}
