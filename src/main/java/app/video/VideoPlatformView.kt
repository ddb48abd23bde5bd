package app.video

import android.content.Context
import android.view.View
import android.widget.VideoView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView

/**
 * The native video view a Flutter page shows under the view type "plugins.flutter.io/video_view".
 */
internal class VideoPlatformView(context: Context, @JvmField val messenger: BinaryMessenger) : PlatformView {
    private val videoView = VideoView(context)

    override fun getView(): View = videoView

    override fun dispose() {
        videoView.stopPlayback()
    }
}
