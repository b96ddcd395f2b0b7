// Stand-in for Umeng share's com.umeng.socialize.ShareAction. No platform app is here to hand the content to,
// so a share is reported done: onStart, then onResult for the platform, on the main thread. open() (the share
// board) picks the first platform of the display list; nothing to share or no platform gives onError.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private String text;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The share board: the user picks the first platform shown. */
    public void open() {
        deliver(displayList.length > 0 ? displayList[0] : null);
    }

    public void share() {
        deliver(platform);
    }

    private void deliver(final SHARE_MEDIA target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (target == null || (web == null && text == null)) {
                    callback.onError(target, new IllegalStateException(target == null ? "no platform" : "nothing to share"));
                    return;
                }
                callback.onStart(target);
                callback.onResult(target);
            }
        });
    }
}
