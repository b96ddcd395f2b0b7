/*
 * Stands in for GSYVideoPlayer's exo2 module ExoSourceManager (the GSY/ijk renderer is not
 * served): holds the app's MediaSource intercept listener for the exo core.
 */
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {

    private static ExoMediaSourceInterceptListener sExoMediaSourceInterceptListener;

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        sExoMediaSourceInterceptListener = listener;
    }

    public static ExoMediaSourceInterceptListener getExoMediaSourceInterceptListener() {
        return sExoMediaSourceInterceptListener;
    }
}
