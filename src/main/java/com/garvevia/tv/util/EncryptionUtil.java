package com.garvevia.tv.util;

import android.app.Activity;

import com.garvevia.tv.App;
import com.garvevia.tv.event.MethodChannelPlugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * Task signatures (coins, sign-in, exchange, follow, TV login, phone codes) are made by the
 * Flutter module, so the key never sits in the Java code. The signature for data at timestamp ts
 * comes back through result; ts must be the same value the request then sends.
 */
public class EncryptionUtil {
    private static EncryptionUtil instance;

    public static synchronized EncryptionUtil getInstance() {
        if (instance == null) {
            instance = new EncryptionUtil();
        }
        return instance;
    }

    /**
     * Sends "data|ts" to the Flutter method "taskSign"; e.g. user 42 finishing task 7 at 1700000000
     * sends "427|1700000000".
     */
    public void getTaskEncryption(String data, long ts, Activity activity, MethodChannel.Result result) {
        MethodChannelPlugin.registerWith(activity, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger())
                .invokeMethod("taskSign", data + "|" + ts, result);
    }
}
