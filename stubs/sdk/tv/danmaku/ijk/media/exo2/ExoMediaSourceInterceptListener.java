/*
 * Stands in for GSYVideoPlayer's exo2 module ExoMediaSourceInterceptListener (the GSY/ijk renderer
 * is not served): lets the app build the ExoPlayer MediaSource for a url; null keeps the default.
 */
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;

public interface ExoMediaSourceInterceptListener {
    MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir);
}
