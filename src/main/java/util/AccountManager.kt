/*
 * Answers and acts on questions the account screens ask of the Android framework: whether the app
 * may post notifications, opening the system's per-app notification settings, emptying the cache
 * directory, and whether one given package is installed. Each method works only through the
 * Context it is given and keeps no state.
 */
package util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.util.showToast

/**
 * Notification permission, cache and installed-app checks for the account screens.
 */
object AccountManager {
    /**
     * 通知是否已开启
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * 跳转系统的通知管理界面
     */
    @JvmStatic
    fun toNotificationSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }

    /**
     * 清除缓存
     */
    @JvmStatic
    fun clearCache(context: Context) {
        // When listFiles() returns null, nothing is deleted, yet the toast still shows.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        showToast("缓存已清除", context)
    }

    /**
     * 是否安装了微信
     */
    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean = try {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, and the
        // catch turns that into false; flag 0 asks for no extra package details.
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
