/*
 * Receives the server's pay response as an RxJava Observer and launches the matching payment SDK.
 * onNext first notifies Flutter through "/event/pay/result", then parses the response into a
 * UnionPayReq. When payType in the request map is "3" it sends through ICBCAPI; otherwise it sends
 * through AliPayAPI, whose callback opens the Flutter pay result page.
 */
package com.allera.life

import app.router.AppRouter
import app.util.logError
import com.allera.life.icbcPay.PayResultHandler
import com.icbc.paysdk.AliPayAPI
import com.icbc.paysdk.ICBCAPI
import com.icbc.paysdk.constants.Constants
import com.icbc.paysdk.model.UnionPayReq
import com.idlefish.flutterboost.FlutterBoost
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class PayCallback(private val map: Map<String, Any>) : Observer<String> {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        // On failure the pay result event is sent with an empty map, as on success.
        FlutterBoost.instance().sendEventToFlutter("/event/pay/result", LinkedHashMap())
        logError(e)
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(s: String) {
        FlutterBoost.instance().sendEventToFlutter("/event/pay/result", LinkedHashMap())
        try {
            val data = JSONObject(s)
            // The data field holds a JSON string, so it is parsed a second time. A missing key
            // throws JSONException, which is caught below after the result event has already been
            // sent.
            val mPayData = JSONObject(data.getString("data"))
            // The SDK gateway endpoints are set on the static Constants before each request is
            // built.
            Constants.PAY_LIST_IP = "https://gw.open.icbc.com.cn"
            Constants.URL_APIP = "https://gw.open.icbc.com.cn/api"
            Constants.URL_EPAY = "https://b2c.icbc.com.cn"
            val payReq = UnionPayReq()
            payReq.appId = mPayData.getString("appId")
            payReq.msgId = mPayData.getString("msgId")
            payReq.format = mPayData.getString("format")
            payReq.charset = mPayData.getString("charset")
            payReq.signType = mPayData.getString("signType")
            payReq.sign = mPayData.getString("merSignMsg")
            payReq.timestamp = mPayData.getString("timestamp")
            payReq.bizContent = mPayData.getString("tranData")
            if (map["payType"].toString() == "3") {
                // orderMainId must be an Int, or the cast throws and the exception is logged by
                // the catch below. The current activity is finished right after the request is
                // sent.
                PayResultHandler.payId = map["orderMainId"] as Int
                ICBCAPI.getInstance().sendReq(FlutterBoost.instance().currentActivity(), payReq)
                FlutterBoost.instance().currentActivity().finish()
            } else {
                val activity = FlutterBoost.instance().currentActivity()
                AliPayAPI.getInstance().doSdk(activity, payReq
                ) { msg ->
                    activity.finish()
                    // paySuccess is true only when the SDK message equals "9000", and amount is
                    // always 0.
                    AppRouter.navigateFlutter(
                        "/page/payResult", mapOf(
                            "selfPay" to true, "paySuccess" to (msg == "9000"),
                            "id" to map["orderMainId"],
                            "amount" to 0
                        )
                    )
                }
            }
        } catch (e: Exception) {
            logError(e)
        }
    }
}
