// Stand-in for FlutterBoost's com.idlefish.flutterboost.FlutterBoost (FlutterBoost and the Flutter engine are not
// served; no Dart code runs). Its own work is done for real: setup keeps the app's delegate, makes the engine
// and tracks the current activity through ActivityLifecycleCallbacks; open() hands the route to the delegate's
// pushFlutterRoute (native routes reach pushNativeRoute only from the Flutter side, see FlutterSide); listeners
// are added and removed by key; events sent to Flutter are recorded in FlutterSide. setup starts afresh
// (listeners, events, activities), as a new process would.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    /** Live activities in the order they came to the front; the last one is the current activity. */
    private final List<Activity> activities = new ArrayList<>();

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        listeners.clear();
        activities.clear();
        FlutterSide.reset();
        engine = new FlutterEngine(application);
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> keyListeners = listeners.get(key);
        if (keyListeners == null) {
            keyListeners = new ArrayList<>();
            listeners.put(key, keyListeners);
        }
        keyListeners.add(listener);
        List<EventListener> added = keyListeners;
        return () -> added.remove(listener);
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        FlutterSide.record(key, args);
    }

    FlutterBoostDelegate delegate() {
        return delegate;
    }

    /** Delivers an event from the Flutter side to the listeners added for its key. */
    void dispatchEvent(String key, Map<String, Object> args) {
        List<EventListener> keyListeners = listeners.get(key);
        if (keyListeners == null) {
            return;
        }
        for (EventListener listener : new ArrayList<>(keyListeners)) {
            listener.onEvent(key, args);
        }
    }

    private void toFront(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            toFront(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            toFront(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            toFront(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
