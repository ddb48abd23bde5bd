// Stand-in for Flutter's embedding class io.flutter.plugin.common.MessageCodec (the Flutter engine is not
// served): only the type, as the argument type of PlatformViewFactory.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
