// Stand-in for FlutterBoost's com.idlefish.flutterboost.FlutterBoostDelegate (FlutterBoost is not served): the
// app's router; FlutterBoost hands it Flutter pages to open in a container and native pages to open itself.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
