// Stand-in for the Baidu Map SDK's com.baidu.mapapi.animation.Transformation (the SDK's renderer is not served):
// a marker moved through the given screen points.
package com.baidu.mapapi.animation;

import android.graphics.Point;

public class Transformation extends Animation {
    private final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
