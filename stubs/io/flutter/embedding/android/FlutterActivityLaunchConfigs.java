// Stand-in for Flutter's embedding class io.flutter.embedding.android.FlutterActivityLaunchConfigs (the Flutter
// engine is not served): the background mode a Flutter container is launched with.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque,
        transparent
    }
}
