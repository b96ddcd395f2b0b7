// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.sdk.source.browse.api.LelinkServiceManager.
// There is no network discovery here: a browse reports the receivers named by the system property
// "lebo.receivers" ("name@ip[:port]" entries separated by ';'), by default one stand-in TV "客厅电视" on
// 127.0.0.1. Results arrive on the main thread.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LelinkServiceManager implements ILelinkServiceManager {
    /** The one setting that names the receivers a browse finds. */
    public static final String RECEIVERS_PROPERTY = "lebo.receivers";
    static final String DEFAULT_RECEIVERS = "客厅电视@127.0.0.1";
    static final int DEFAULT_PORT = 52244;

    private static LelinkServiceManager sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private LelinkSetting setting;
    private IBrowseListener browseListener;

    private LelinkServiceManager() {
    }

    public static synchronized LelinkServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LelinkServiceManager();
        }
        return sInstance;
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
        this.setting = setting;
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    /** The listener is read when the result is delivered, so one cleared meanwhile gets nothing. */
    @Override
    public void browse(int type) {
        main.removeCallbacksAndMessages(null);
        main.post(new Runnable() {
            @Override
            public void run() {
                IBrowseListener l = browseListener;
                if (l != null) {
                    l.onBrowse(IBrowseListener.BROWSE_SUCCESS, receivers());
                }
            }
        });
    }

    @Override
    public void stopBrowse() {
        main.removeCallbacksAndMessages(null);
    }

    static List<LelinkServiceInfo> receivers() {
        List<LelinkServiceInfo> list = new ArrayList<>();
        for (String entry : System.getProperty(RECEIVERS_PROPERTY, DEFAULT_RECEIVERS).split(";")) {
            int at = entry.lastIndexOf('@');
            if (at <= 0) {
                continue;
            }
            String host = entry.substring(at + 1).trim();
            int port = DEFAULT_PORT;
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            }
            list.add(new LelinkServiceInfo(entry.substring(0, at).trim(), host, port, "Lelink", "", true));
        }
        return list;
    }
}
