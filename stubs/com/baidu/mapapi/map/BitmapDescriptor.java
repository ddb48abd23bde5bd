// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (the SDK is not served): a marker image,
// kept as its drawable id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
