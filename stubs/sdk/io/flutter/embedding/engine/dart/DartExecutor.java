// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: runs the Dart entrypoint and carries
// channel messages to the handlers Dart registered. Replies are delivered asynchronously on the main looper,
// like a platform channel; a call on a channel nobody listens to is answered with notImplemented.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final NavigationChannel navigationChannel;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private boolean executing;

    public DartExecutor(NavigationChannel navigationChannel) {
        this.navigationChannel = navigationChannel;
    }

    /** Runs the entrypoint once; later calls are ignored, as on a real engine. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (executing) {
            return;
        }
        executing = true;
        AppDartModule.main(this, navigationChannel.getInitialRoute());
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** Called by the Dart side to listen on a channel. */
    void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    @Override
    public void send(final String channel, final MethodCall call, final MethodChannel.Result reply) {
        main.post(new Runnable() {
            @Override
            public void run() {
                MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
                if (handler == null) {
                    reply.notImplemented();
                } else {
                    handler.onMethodCall(call, reply);
                }
            }
        });
    }

    /** Which Dart function to run; createDefault is main() of the app's Dart library. */
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
