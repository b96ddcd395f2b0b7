// Stand-in for the Pangle (Bytedance) ad SDK entry point com.bytedance.sdk.openadsdk.TTAdSdk.
// No ad network here: init keeps the config, and the ad manager serves blank ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager sAdManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sAdManager = new TTAdManager(config);
    }

    /** Null until init has run, as with the SDK. */
    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
