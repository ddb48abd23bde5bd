package com.allera.life

import android.annotation.SuppressLint
import app.router.AppRouter
import app.util.logShow
import e.i.a.g0
import e.i.a.h0
import e.i.a.j0
import e.i.a.p0.b_2
import f.a.c.a.g_2

class FlutterRouteHandler() : h0 {
    /*打开Flutter页面*/
    @SuppressLint("CheckResult")
    override fun a(options: j0) {
        // Recorded before the page opens, so currentPageName holds the latest Flutter route.
        LifeApp.currentPageName = options.b()
        logShow("pushFlutterRoute: " + options.b())
        val intent = b_2.a(SingleFlutterActivity::class.java)
            .a(g_2.transparent)
            .c(false)
            .d(options.d())
            .e(options.b())
            .f(options.a()).b(g0.h().e())
        g0.h().e().startActivity(intent)
    }

    /*打开原生页面*/
    override fun b(options: j0) {
        logShow("pushNativeRoute: ${options.b()}--${options.c()}")// 处理跳转
        // Native routes go to AppRouter unchanged; the log only records them.
        AppRouter.instance.handleRoute(options)
    }
}
