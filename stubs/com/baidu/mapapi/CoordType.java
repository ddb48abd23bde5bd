// Stand-in for the Baidu Map SDK's com.baidu.mapapi.CoordType (the SDK is not served): the coordinate system
// the app asks for. The stand-ins keep every coordinate as given and convert nothing.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
