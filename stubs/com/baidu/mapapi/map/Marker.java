// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker (the SDK's renderer is not served): a pin on the
// map; its animation is kept but nothing is drawn, so starting it plays nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private Animation animation;

    Marker(MarkerOptions options) {
        position = options.position;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void startAnimation() {
    }
}
