@file:JvmName("AppHelper")

package app.util

import android.content.Context
import android.util.Log
import com.allera.life.LifeApp
import com.google.android.material.tabs.TabLayout

/**
 * The helpers of AppHelperKt as Kotlin top-level functions, with the defaults their Kotlin callers omit.
 */
fun showToast(obj: Any?, context: Context? = LifeApp.appContext) = AppHelperKt.showToast(obj, context)

fun logShow(obj: Any?, tag: String = "TAG", prefix: String = "") = AppHelperKt.logShow(obj, tag, prefix)

fun logError(t: Throwable) {
    Log.e("TAG", "showError: " + t.message, t)
}

fun openMarket(context: Context) = AppHelperKt.openMarket(context)

fun checkLogin(jump: Boolean = true) = AppHelperKt.checkLogin(jump)

fun applyTabTextStyle(bold: Boolean, tab: TabLayout.Tab?) = AppHelperKt.applyTabTextStyle(bold, tab)
