// Stand-in for Flutter's embedding class io.flutter.embedding.engine.FlutterEngine (the Flutter engine is native
// and not served; no Dart code runs). It keeps what the app touches: its plugins, attached with a binding that
// carries the engine's messenger and its platform-view registry (view factories by view type).
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final Map<String, PlatformViewFactory> viewFactories = new HashMap<>();
    private final BinaryMessenger messenger = new BinaryMessenger() {
    };
    private final PlatformViewRegistry viewRegistry = (viewTypeId, factory) -> {
        if (viewFactories.containsKey(viewTypeId)) {
            return false;
        }
        viewFactories.put(viewTypeId, factory);
        return true;
    };
    private final FlutterPlugin.FlutterPluginBinding binding =
            new FlutterPlugin.FlutterPluginBinding(messenger, viewRegistry);
    private final PluginRegistry pluginRegistry = plugin -> {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
            plugin.onAttachedToEngine(binding);
        }
    };

    public FlutterEngine(Context context) {
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }
}
