// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdManager, handed out by TTAdSdk.getAdManager().
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    /** The config only names the app to the ad network, which a blank ad does not need. */
    TTAdManager(TTAdConfig config) {
    }

    /** Blank ads need no phone-state or location permission, so there is nothing to ask for. */
    public void requestPermissionIfNecessary(Context context) {
    }

    /** The context is where splash views are created; pass an activity for a splash ad. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
