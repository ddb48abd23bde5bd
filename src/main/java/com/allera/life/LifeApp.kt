/*
 * Sets up the process on every start: global context, routing, pull-to-refresh defaults and the
 * FlutterBoost engine. The map, X5 and phone-verification SDKs start only after the user has
 * agreed. A single FlutterBoost event listener handles logout, payment, and file export or sharing
 * sent from Flutter, dispatching on the event key. Payment requests go through ApiClient, and the
 * response is handled by PayCallback. The companion holds the app context and the current Flutter
 * page name, written by onCreate and FlutterRouteHandler respectively.
 */
package com.allera.life

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.router.AppRouter
import app.util.AppPrefs
import app.util.logShow
import app.video.VideoViewPlugin
import e.f.b.api.ApiClient
import e.f.b.api.SchedulerTransformer
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.QbSdk
import com.idlefish.flutterboost.EventListener
import com.idlefish.flutterboost.FlutterBoost
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.flutter.embedding.engine.FlutterEngine
import java.io.File

class LifeApp : Application() {
    /**
     * One listener serves all four keys registered in initFlutterEngine, and any key the when does
     * not match is ignored.
     */
    val eventHandler = EventListener { key, arguments ->
        when (key) {
            "loginout" -> {
                // Logout clears the stored token and deletes the push alias with sequence 1, then
                // routes to the login dispatcher page.
                AppPrefs.instance.clearToken()
                JPushInterface.deleteAlias(this, 1)
                AppRouter.navigateNative("/app/loginDispatcher")
            }
            "/event/pay" -> {
                startPay(arguments)
            }
            "/event/filePath" -> {
                val fileName = arguments["fileName"]?.toString() ?: ""
                val fileUrl = arguments["fileUrl"]?.toString() ?: ""
                val shareType = arguments["shareType"]?.toString() ?: ""
                val shareLink = arguments["shareLink"]?.toString() ?: ""
                // Share types "0" and "2" send Flutter the path of a fresh empty file together
                // with fileUrl and shareType. Any other value shares shareLink as plain text
                // through a chooser.
                if (shareType == "0" || shareType == "2") {
                    val orderExport = File(filesDir, "orderExport")
                    if (!orderExport.exists()) {
                        orderExport.mkdir()
                    }
                    // Deleting and then recreating the file leaves it empty, replacing any earlier
                    // export with the same name.
                    val file = File(orderExport, fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    FlutterBoost.instance().sendEventToFlutter(
                        "fileInfo", mapOf(
                            "filePath" to file.absolutePath, "fileUrl" to fileUrl,
                            "shareType" to shareType
                        )
                    )
                } else {
                    val current = FlutterBoost.instance().currentActivity()
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, shareLink)
                    current.startActivity(Intent.createChooser(intent, "分享至"))
                }
            }
            "/event/shareFile" -> {
                val path = arguments["filePath"].toString()
                val shareType = arguments["shareType"].toString()
                // Type "2" shares the file through FileProvider, whose authority string must match
                // the provider declared for the app or getUriForFile throws. Other types open the
                // path in the reader.
                if (shareType == "2") {
                    val fileUri = FileProvider.getUriForFile(
                        this, "com.allera.life.fileProvider",
                        File(path)
                    )
                    val current = FlutterBoost.instance().currentActivity()
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "*/*"
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                    current.startActivity(Intent.createChooser(intent, "分享至"))
                } else {
                    logShow("save--path--$path")
                    AppRouter.openReader(path)
                }
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so appContext is non-null for everything initialized after it.
        appContext = this
        initARouter()
        initSmartRefresh()
        // This also registers the Flutter event listeners, so those events are handled even before
        // the user agrees.
        initFlutterEngine()
        // Map, X5 and verification SDKs start only after the user has agreed; ARouter, refresh
        // and Flutter setup always run.
        if (AppPrefs.instance.isAgree()) {
            initBaiduMap()
            initX5()
            initJVerification()
        }
    }

    fun startPay(map: Map<String, Any>) {
        // The response goes to PayCallback, which keeps the original request map for payType and
        // orderMainId.
        SchedulerTransformer.apply(ApiClient.service.pay(map))
            .subscribe(PayCallback(map))
    }


    fun initARouter() {
        com.alibaba.android.arouter.launcher.ARouter.init(this)
    }

    /**
     * 初始化百度地图
     */
    fun initBaiduMap() {
        SDKInitializer.initialize(this)
        SDKInitializer.setCoordType(CoordType.GCJ02)
    }

    /**
     * 默认刷新控件
     */
    fun initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            com.scwang.smart.refresh.header.ClassicsHeader(
                context
            )
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            com.scwang.smart.refresh.footer.ClassicsFooter(context)
        }
    }

    /**
     * 初始化Flutter
     */
    @SuppressLint("CheckResult")
    fun initFlutterEngine() {
        // Setup must come before the listener registrations and the getEngine call below. The
        // engine-ready callback does nothing.
        FlutterBoost.instance().setup(this, FlutterRouteHandler()) { flutterEngine: FlutterEngine? ->
        }
        FlutterBoost.instance().addEventListener("loginout", eventHandler)
        FlutterBoost.instance().addEventListener("/event/pay", eventHandler)
        FlutterBoost.instance().addEventListener("/event/filePath", eventHandler)
        FlutterBoost.instance().addEventListener("/event/shareFile", eventHandler)
        FlutterBoost.instance().getEngine().getPlugins().add(VideoViewPlugin())
    }

    fun initJVerification() {
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(this) { code, result ->
            logShow("code:$code,msg:$result");
            when (code) {
                // Only init code 8000 triggers preLogin, and the preLogin result is ignored.
                8000 -> JVerificationInterface.preLogin(this, 10000) { code, result ->
                }
            }
        };
    }

    fun initX5() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The settings are applied with initTbsSettings before initX5Environment. X5InitCallback
        // only logs the outcome.
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        QbSdk.initX5Environment(this, X5InitCallback())
    }

    companion object {
        /**
         * Written by FlutterRouteHandler.pushFlutterRoute on each Flutter page push, and empty
         * until then.
         */
        var currentPageName = ""
        /**
         * Null until onCreate runs, and only this class can set it.
         */
        var appContext: Context? = null
            private set
    }

}
