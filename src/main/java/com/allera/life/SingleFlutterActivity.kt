/*
 * Hosts a Flutter Boost page and answers Flutter events through one listener that dispatches by
 * event name to payment, an update check or opening the app market. On creation, and only when the
 * app's current page is the about page, it registers that listener for the version-check and
 * rating events. onDestroy removes whichever registrations the three remover fields hold. A
 * payment first asks the backend for signed order data, builds a UnionPayReq from it and hands it
 * to the ICBC app or the Alipay SDK depending on the pay type, and either branch then finishes the
 * activity. Each resume reapplies the status bar style.
 */
package com.allera.life

import android.graphics.Color
import android.os.Bundle
import e.f.b.api.ApiClient
import e.f.b.api.SchedulerTransformer
import app.router.AppRouter
import app.util.logShow
import app.util.openMarket
import app.util.showToast
import android.view.View
import com.allera.life.icbcPay.PayResultHandler
import com.icbc.paysdk.AliPayAPI
import com.icbc.paysdk.ICBCAPI
import com.icbc.paysdk.constants.Constants
import com.icbc.paysdk.model.UnionPayReq
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import org.json.JSONObject

class SingleFlutterActivity : FlutterBoostActivity() {

    var checkVersionSubscription: ListenerRemover? = null
    var scoreSubscription: ListenerRemover? = null
    var pendingSubscription: ListenerRemover? = null

    /**
     * Unknown event names fall through and are ignored; "score" opens the market using this
     * activity.
     */
    val eventListener = EventListener { name, params ->
        when (name) {
            "/event/pay" -> startPay(params)
            "checkVersion" -> checkVersion()
            "score" -> openMarket(this)
        }
    }

    fun startPay(params: Map<String, Any>) {
        // Parse or missing-field errors inside onNext are caught and shown as a toast, so onError
        // only sees failures of the request stream itself.
        SchedulerTransformer.apply(ApiClient.service.pay(params)).subscribe(object : Observer<String> {
            override fun onNext(t: String) {
                try {
                    val result = JSONObject(t)
                    // The "data" field holds a JSON string rather than an object, so it is parsed
                    // a second time.
                    val info = JSONObject(result.getString("data"))
                    // These global SDK endpoints are set on every payment, before the request is
                    // built.
                    Constants.PAY_LIST_IP = "https://gw.open.icbc.com.cn"
                    Constants.URL_APIP = Constants.PAY_LIST_IP + "/api"
                    Constants.URL_EPAY = "https://b2c.icbc.com.cn"
                    val payReq = UnionPayReq().apply {
                        appId = info.getString("appId")
                        msgId = info.getString("msgId")
                        format = info.getString("format")
                        charset = info.getString("charset")
                        signType = info.getString("signType")
                        // The signature comes from "merSignMsg" and the business content from
                        // "tranData", not from fields of the same name.
                        sign = info.getString("merSignMsg")
                        timestamp = info.getString("timestamp")
                        bizContent = info.getString("tranData")
                    }
                    // payType is compared as text, so both "3" and the number 3 choose the ICBC
                    // path; any other value, including a missing one, goes to Alipay.
                    if (params["payType"].toString() == "3") {
                        // The order id is stored in PayResultHandler before leaving, because the
                        // activity finishes right after the request is sent.
                        PayResultHandler.payId = params["orderMainId"] as Int
                        ICBCAPI.getInstance().sendReq(this@SingleFlutterActivity, payReq)
                        finish()
                    } else {
                        AliPayAPI.getInstance().doSdk(this@SingleFlutterActivity, payReq) { result ->
                            logShow(result ?: "------")
                            // Only the code "9000" counts as success; a null result is logged as
                            // dashes and treated as failure.
                            val success = result == "9000"
                            AppRouter.navigateFlutter(
                                "/page/payResult",
                                mapOf(
                                    "selfPay" to true,
                                    "paySuccess" to success,
                                    "id" to params["orderMainId"],
                                    "amount" to 0
                                )
                            )
                            finish()
                        }
                    }
                } catch (ex: Exception) {
                    showToast(ex)
                }
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {
                showToast(e)
            }

            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

        })
    }

    fun checkVersion() {
        // A null upgrade info is turned into an error, so the toast in onError appears both when
        // no update exists and on any other failure.
        io.reactivex.Observable.create { emitter: ObservableEmitter<UpgradeInfo> ->
            Beta.getAppUpgradeInfo()?.let {
                emitter.onNext(it)
            } ?: emitter.onError(Exception("已是最新版本"))
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UpgradeInfo> {
                override fun onNext(t: UpgradeInfo) {
                    // Reached only when upgrade info exists; it asks Beta to run its upgrade
                    // check.
                    Beta.checkAppUpgrade(true, false)
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    showToast("已是最新版本")
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                }
            })
    }

    fun applyStatusBarStyle() {
        // Dark status bar icons on the light page.
        window.decorView.let { decor ->
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration depends on the app-wide current page name, read once at creation.
        if (LifeApp.currentPageName == "/page/aboutUs") {
            checkVersionSubscription = FlutterBoost.instance().addEventListener("checkVersion", eventListener)
            scoreSubscription = FlutterBoost.instance().addEventListener("score", eventListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each remover stays null when its registration never happened, hence the null-checked
        // calls.
        checkVersionSubscription?.remove()
        scoreSubscription?.remove()
        pendingSubscription?.remove()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs after every resume, so the style is restored whenever the page returns to the
        // foreground.
        applyStatusBarStyle()
    }
}
