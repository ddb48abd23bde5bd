// Part of the FlutterBoost stand-in with no counterpart in FlutterBoost: it plays the Flutter (Dart) side, which
// does not run here, for tests and the start command. It keeps the events the app sent to Flutter
// (FlutterBoost.sendEventToFlutter), sends events from Flutter to the app's listeners, and pushes a native
// route from a Flutter page the way the Dart side does (to the delegate's pushNativeRoute).
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlutterSide {
    /** One event sent from the app to the Flutter side. */
    public static final class Event {
        public final String key;
        public final Map<String, Object> args;

        Event(String key, Map<String, Object> args) {
            this.key = key;
            this.args = args;
        }
    }

    private static final List<Event> SENT = new ArrayList<>();

    private FlutterSide() {
    }

    /** The events sent to Flutter since FlutterBoost's setup, oldest first. */
    public static List<Event> sentEvents() {
        return Collections.unmodifiableList(new ArrayList<>(SENT));
    }

    /** Sends an event from Flutter to the listeners the app added for this key. */
    public static void sendEventToNative(String key, Map<String, Object> args) {
        FlutterBoost.instance().dispatchEvent(key, args);
    }

    /** A Flutter page opens a native page: FlutterBoost passes it to the delegate's pushNativeRoute. */
    public static void pushNativeRoute(String pageName, Map<String, Object> args, int requestCode) {
        FlutterBoost.instance().delegate().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName(pageName).arguments(args).requestCode(requestCode).build());
    }

    static void record(String key, Map<String, Object> args) {
        SENT.add(new Event(key, args));
    }

    static void reset() {
        SENT.clear();
    }
}
