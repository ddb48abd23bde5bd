// Stand-in for the ICBC pay SDK's com.icbc.paysdk.AliPayAPI (billing: the SDK, Alipay and the payment servers are
// not served). doSdk answers unpaid: the callback gets Alipay's "6001" (cancelled) on the main looper, or "9000"
// only when a test has called StandInPayment.answerPaidInTests(true). The callback's interface name is the
// stand-in's own.
package com.icbc.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.paysdk.model.UnionPayReq;

public class AliPayAPI {
    private static final AliPayAPI INSTANCE = new AliPayAPI();

    public interface ResultCallback {
        void onResult(String resultStatus);
    }

    public static AliPayAPI getInstance() {
        return INSTANCE;
    }

    public void doSdk(Activity activity, UnionPayReq req, ResultCallback callback) {
        String status = StandInPayment.paid() ? "9000" : "6001";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(status));
    }
}
