// Stand-in for Flutter's embedding interface io.flutter.plugin.platform.PlatformViewRegistry (the Flutter
// engine is not served). Returns false when the view type is already registered.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
