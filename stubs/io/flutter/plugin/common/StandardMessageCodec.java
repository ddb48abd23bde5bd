// Stand-in for Flutter's embedding class io.flutter.plugin.common.StandardMessageCodec (the Flutter engine is
// not served): only the shared instance the app hands to its PlatformViewFactory.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
