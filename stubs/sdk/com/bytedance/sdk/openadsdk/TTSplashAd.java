// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTSplashAd: a blank splash ad.
// getSplashView gives an empty view; once a listener is set the ad reports itself shown and, when
// its countdown ends, timed over (on the main thread).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class TTSplashAd {
    /** How long the blank splash stays up before onAdTimeOver. */
    static final long COUNTDOWN_MS = 3000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private View splashView;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new View(context);
        }
        return splashView;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener l) {
        this.listener = l;
        main.removeCallbacksAndMessages(null);
        if (l == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow(getSplashView(), getInteractionType());
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                l.onAdTimeOver();
            }
        }, COUNTDOWN_MS);
    }

    /** Kept for a download ad; a blank ad downloads nothing, so it is never called. */
    public void setDownloadListener(TTAppDownloadListener l) {
        this.downloadListener = l;
    }
}
