// Stand-in for the ICBC pay SDK's com.icbc.paysdk.ICBCAPI (billing: the SDK, the ICBC app and ICBC's payment
// servers are not served). sendReq answers unpaid (see StandInPayment) the way the SDK returns a result: it
// starts the app's <package>.icbcPay.PayResultHandler with the result in the intent; handleIntent reads it
// from there into onResp, or onErr when the intent holds no result.
package com.icbc.paysdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;
import com.icbc.paysdk.model.UnionPayReq;

public class ICBCAPI {
    private static final String EXTRA_TRAN_CODE = "icbc.pay.tran_code";
    private static final ICBCAPI INSTANCE = new ICBCAPI();

    public static ICBCAPI getInstance() {
        return INSTANCE;
    }

    public void sendReq(Context context, UnionPayReq req) {
        String pkg = context.getPackageName();
        context.startActivity(new Intent()
                .setComponent(new ComponentName(pkg, pkg + ".icbcPay.PayResultHandler"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_TRAN_CODE, StandInPayment.paid() ? "1" : "2"));
    }

    public void handleIntent(Intent intent, IPayEventHandler handler) {
        String tranCode = intent == null ? null : intent.getStringExtra(EXTRA_TRAN_CODE);
        if (tranCode == null) {
            handler.onErr(new ReqErr());
        } else {
            handler.onResp(new PayResp(tranCode));
        }
    }
}
