/*
 * A Flutter plugin that, when attached to an engine, registers the video view factory under the
 * view type string the Dart side embeds.
 */
package app.video;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

class VideoViewPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry.registerViewFactory("plugins.flutter.io/video_view",
                VideoViewFactory(binding.binaryMessenger))
    }

    /**
     * The registration made on attach is left in place here.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Do nothing
    }
}
