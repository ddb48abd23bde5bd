// Stand-in for Flutter's embedding class io.flutter.plugin.common.BinaryMessenger (the Flutter engine is not
// served). The app only passes it from the plugin binding to its platform views; nothing sends on it here.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
