// Stand-in for the app's missing Dart module (its lib/main.dart), which the app reaches through the channel
// "com.garvevia.tv/plugin" (event.MethodChannelPlugin). It answers as the Dart side would for the stub server,
// with the one signature rule the server checks too:
//   sign(data, ts) = lowercase hex SHA-256 of UTF-8 (data + "|" + ts + "|garvevia-stub")
// Methods:
//   "sign"      url|ts|ver|apkPath|junk|junk|<SendToFlutterBean JSON>|<playBase> -> "<body>|<sign(body, ts)>",
//               body = URL-safe unpadded Base64 of the JSON
//   "url"       url|ts|ver|apkPath|junk|junk|<server reply> -> the reply (the server sends plain JSON)
//   "plays"     videoId|<allplays body> -> the body (plain JSON)
//   "firstOpen" anything -> null
//   "taskSign"  data|ts -> sign(data, ts)   (util.EncryptionUtil's task signatures)
// A malformed argument is answered with error("ARGUMENT", …), an unknown method with notImplemented.
package io.flutter.embedding.engine.dart;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

final class AppDartModule implements MethodChannel.MethodCallHandler {
    static final String CHANNEL = "com.garvevia.tv/plugin";
    static final String SIGN_SECRET = "garvevia-stub";

    private AppDartModule() {
    }

    /** The Dart main(): every route listens on the app's channel. */
    static void main(DartExecutor executor, String initialRoute) {
        executor.setDartHandler(CHANNEL, new AppDartModule());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String arg = call.arguments == null ? null : call.arguments.toString();
        switch (call.method) {
            case "firstOpen":
                result.success(null);
                return;
            case "sign":
            case "url":
            case "plays":
            case "taskSign":
                break;
            default:
                result.notImplemented();
                return;
        }
        String answer = arg == null ? null : answer(call.method, arg);
        if (answer == null) {
            result.error("ARGUMENT", "bad argument for " + call.method, arg);
        } else {
            result.success(answer);
        }
    }

    /** The answer for a well-formed argument, or null. */
    private static String answer(String method, String arg) {
        if (method.equals("plays")) {
            int bar = arg.indexOf('|');
            return bar < 0 ? null : arg.substring(bar + 1);
        }
        if (method.equals("taskSign")) {
            int bar = arg.lastIndexOf('|');
            return bar <= 0 ? null : sign(arg.substring(0, bar), arg.substring(bar + 1));
        }
        // "sign" and "url": six fields, then the payload.
        String[] parts = arg.split("\\|", 7);
        if (parts.length < 7) {
            return null;
        }
        if (method.equals("url")) {
            return parts[6];
        }
        // The payload is the JSON followed by "|<playBase>"; the JSON ends at its last '}'.
        int end = parts[6].lastIndexOf('}');
        if (end < 0) {
            return null;
        }
        String json = parts[6].substring(0, end + 1);
        String body = Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return body + "|" + sign(body, parts[1]);
    }

    static String sign(String data, String ts) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((data + "|" + ts + "|" + SIGN_SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
