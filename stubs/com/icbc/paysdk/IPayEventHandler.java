// Stand-in for the ICBC pay SDK's com.icbc.paysdk.IPayEventHandler (the SDK is not served): gets the answer that
// ICBCAPI.handleIntent reads from the result activity's intent.
package com.icbc.paysdk;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public interface IPayEventHandler {
    void onResp(PayResp payResp);

    void onErr(ReqErr reqErr);
}
