package com.allera.life

import android.annotation.SuppressLint
import app.router.AppRouter
import app.util.logShow
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode

class FlutterRouteHandler() : FlutterBoostDelegate {
    /*打开Flutter页面*/
    @SuppressLint("CheckResult")
    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        // Recorded before the page opens, so currentPageName holds the latest Flutter route.
        LifeApp.currentPageName = options.pageName()
        logShow("pushFlutterRoute: " + options.pageName())
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(SingleFlutterActivity::class.java)
            .backgroundMode(BackgroundMode.transparent)
            .destroyEngineWithActivity(false)
            .uniqueId(options.uniqueId())
            .url(options.pageName())
            .urlParams(options.arguments()).build(FlutterBoost.instance().currentActivity())
        FlutterBoost.instance().currentActivity().startActivity(intent)
    }

    /*打开原生页面*/
    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        logShow("pushNativeRoute: ${options.pageName()}--${options.requestCode()}")// 处理跳转
        // Native routes go to AppRouter unchanged; the log only records them.
        AppRouter.instance.handleRoute(options)
    }
}
