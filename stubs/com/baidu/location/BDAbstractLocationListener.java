// Stand-in for the Baidu Location SDK's com.baidu.location.BDAbstractLocationListener (the SDK is not served):
// receives the fixes of a LocationClient; this stand-in sends no diagnostic messages.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
