/*
 * Builds the native video view each time Flutter asks for this platform view, decoding creation
 * arguments with the standard codec.
 */
package app.video;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

internal class VideoViewFactory(@JvmField val messenger: BinaryMessenger) :
        PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * viewId and args are ignored, so every view gets the same messenger.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return VideoPlatformView(context, messenger)
    }
}
