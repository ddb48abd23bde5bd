// Stand-in for Flutter's embedding interface io.flutter.plugin.platform.PlatformView (the Flutter engine is not
// served): a native view shown inside a Flutter page.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
