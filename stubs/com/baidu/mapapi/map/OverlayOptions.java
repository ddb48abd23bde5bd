// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions (the SDK is not served): what
// BaiduMap.addOverlay builds an overlay from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
