// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI. Stand-in shares never leave the app, so there is
// no platform activity whose result needs handing back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static UMShareAPI sInstance;
    // Umeng common 9.5.6 (UMConfigure.checkShareSdk) takes a UMShareAPI that declares no field of this name for a
    // share SDK older than 7.1.0 and toasts a version warning at every start; only the declaration is read.
    private static boolean isZyb;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
