/*
 * Routes navigation between Flutter pages, opened through FlutterBoost, and native screens, opened
 * through ARouter or a direct Activity intent. handleRoute takes a FlutterBoost route request.
 * Paths listed in the routes map start that Activity for a result from FlutterBoost's current
 * activity. Every other path becomes an ARouter navigation, and "/app/web" and "/app/previewImage"
 * unpack their arguments first. openExternalUrl hands a URL to whatever installed app can view it.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.allera.life.ui.activity.ChooseImageDispatchActivity;
import com.allera.life.ui.address.ChooseAddressActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import app.util.logShow;
import app.util.showToast;

import java.util.ArrayList;

object AppRouter {
    /**
     * handleRoute checks this path-to-Activity table first, and only paths listed here keep the
     * caller's request code through startActivityForResult.
     */
    @JvmField
    var routes: Map<String, Class<*>> = mapOf(
        "/app/chooseAddress" to ChooseAddressActivity::class.java,
        "/app/chooseImage" to ChooseImageDispatchActivity::class.java
    )

    /**
     * 跳转到 flutter
     */
    @JvmOverloads
    fun navigateFlutter(
        path: String,
        arguments: Map<String, Any?> = mapOf(),
    ) {
        val options = FlutterBoostRouteOptions.Builder()
            .pageName(path)
            .arguments(arguments)
            .build()
        FlutterBoost.instance().open(options)
    }

    /**
     * 跳转到 native
     */
    @JvmOverloads
    fun navigateNative(path: String, params: Bundle? = null) {
        ARouter.getInstance()
            .build(path)
            .with(params)
            .navigation()
    }

    fun openGoodDetail(goodId: Int) {
        // The product page is a Flutter page, so the id goes as an Int in the arguments map, not
        // in a Bundle.
        AppRouter.navigateFlutter(path = "/page/good_detail", arguments = mapOf("goodId" to goodId))
    }

    /**
     * 打开 阅读页
     * @param filePath
     * @param title
     */
    fun openReader(filePath: String, title: String = "") {
        // With the empty default title, the reader route always receives both string extras.
        ARouter.getInstance()
            .build("/app/reader")
            .withString("title",title)
            .withString("filePath", filePath)
            .navigation()
    }

    /**
     * 打开 webview
     * @param title
     * @param url
     */
    fun openWeb(title: String, url: String) {
        ARouter.getInstance()
            .build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .navigation()
    }

    /**
     * 处理路由
     * @param options
     */
    fun handleRoute(options: FlutterBoostRouteOptions) {
        var path = options.pageName()
        var params = options.arguments()

        if (routes.containsKey(path)) {
            // Both the intent and the launch use FlutterBoost's current activity, so the result
            // returns to the page on top.
            val intent = Intent(FlutterBoost.instance().currentActivity(), routes[path]);
            FlutterBoost.instance().currentActivity()
                .startActivityForResult(intent, options.requestCode());
        } else {
            when (path) {
                "/app/web" -> {
                    // Missing or null values become empty strings, so openWeb never receives null.
                    val title = params["title"]?.toString() ?: ""
                    val url = params["url"]?.toString() ?: ""
                    openWeb(title, url)
                }
                "/app/previewImage" -> {
                    logShow("list --" + params["list"])
                    val args = Bundle()
                    args.putStringArrayList(
                        "imgUrls",
                        params["list"] as ArrayList<String>?
                    )
                    // A missing or non-Int currentIndex becomes 0; for example, list [a,b,c] with
                    // currentIndex 2 gives imgUrls [a,b,c] and index 2.
                    args.putInt(
                        "index",
                        params["currentIndex"] as? Int ?: 0
                    )
                    // The incoming Flutter path is reused as the ARouter path, so both sides must
                    // use the same name.
                    navigateNative(path, args)
                }
                else -> navigateNative(path)
            }
        }
    }

    /**
     * 路由 外部链接，包括浏览器、应用市场、邮件、短信等
     */
    fun openExternalUrl(url: String?, context: Context) {
        // Null or empty URLs return at once, with no toast.
        if (url == null || url.isEmpty()) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // resolveActivity returns null when no app handles ACTION_VIEW for this URI, and checking
        // first avoids ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            showToast("链接错误或无浏览器")
        }
    }
}
