// Stand-in for Flutter's io.flutter.embedding.engine.systemchannels.NavigationChannel: tells Dart which route
// to start on.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute = "/";

    /** Must be set before the Dart entrypoint runs. */
    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }
}
