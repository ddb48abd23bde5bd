// Stand-in for Flutter's embedding class io.flutter.plugin.platform.PlatformViewFactory (the Flutter engine is
// not served): builds the native view for a view type registered with PlatformViewRegistry.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    private final MessageCodec<Object> createArgsCodec;

    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
        this.createArgsCodec = createArgsCodec;
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
