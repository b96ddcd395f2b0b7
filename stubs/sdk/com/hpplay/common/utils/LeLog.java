// Stand-in for the Lebo (hpplay) casting SDK's log helper com.hpplay.common.utils.LeLog; writes to logcat.
package com.hpplay.common.utils;

import android.util.Log;

public final class LeLog {
    private LeLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
