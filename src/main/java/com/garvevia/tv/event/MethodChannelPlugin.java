package com.garvevia.tv.event;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The app's end of the Flutter channel: asks the Dart module for play signatures ("sign"), play
 * addresses ("url"), play lists ("plays"), task signatures ("taskSign") and reports the first
 * open ("firstOpen"). Answers come back through the MethodChannel.Result on the main thread.
 */
public class MethodChannelPlugin {
    /** Must match the channel the Dart module listens on. */
    public static final String CHANNEL = "com.garvevia.tv/plugin";

    private final Activity activity;
    private final MethodChannel channel;

    private MethodChannelPlugin(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.channel = new MethodChannel(messenger, CHANNEL);
    }

    public static MethodChannelPlugin registerWith(Activity activity, BinaryMessenger messenger) {
        return new MethodChannelPlugin(activity, messenger);
    }

    /**
     * Platform channels may only be used from the main thread, so the call is made on the
     * activity's UI thread.
     */
    public void invokeMethod(final String method, final Object arg, final MethodChannel.Result result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                channel.invokeMethod(method, arg, result);
            }
        });
    }
}
