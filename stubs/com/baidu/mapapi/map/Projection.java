// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Projection (the SDK's renderer is not served): maps a
// point to view pixels with a Web Mercator projection around the map's centre (the centre is the view's middle).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapView view;
    private final MapStatus status;

    Projection(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    public Point toScreenLocation(LatLng point) {
        double worldPixels = 256 * Math.pow(2, status.zoom);
        double dx = (mercatorX(point) - mercatorX(status.target)) * worldPixels;
        double dy = (mercatorY(point) - mercatorY(status.target)) * worldPixels;
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx), (int) Math.round(view.getHeight() / 2.0 + dy));
    }

    private static double mercatorX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
