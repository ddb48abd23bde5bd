// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (the SDK is not served): a change of the
// map's status; here always a whole new status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
