// Stand-in for Flutter's io.flutter.Log (the embedding's logger); writes to logcat.
package io.flutter;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
