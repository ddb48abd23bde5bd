// Stand-in for Flutter's embedding interface io.flutter.embedding.engine.plugins.PluginRegistry (the Flutter
// engine is not served): adding a plugin attaches it to the engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
