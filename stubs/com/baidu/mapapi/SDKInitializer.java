// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (the SDK, its native renderer and its server
// are not served): initialising it only records the coordinate type asked for.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
