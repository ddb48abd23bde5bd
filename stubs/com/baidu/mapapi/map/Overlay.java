// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Overlay (the SDK is not served): something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
