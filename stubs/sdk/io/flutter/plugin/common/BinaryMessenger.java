// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger. With no engine to decode bytes, messages
// travel as MethodCall objects and the reply comes straight back through a MethodChannel.Result.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends a call to the Dart side listening on channel; the reply arrives later on the main thread. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
