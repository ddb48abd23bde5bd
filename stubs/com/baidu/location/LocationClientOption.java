// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption (the SDK is not served). Only the
// address flag changes what LocationClient reports; every start gives one fix.
package com.baidu.location;

public class LocationClientOption {
    public boolean openGps;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean onceLocation;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
