/*
 * Reads and writes the login token, department, address, consent, notification and guide flags in
 * two preference files that are each opened lazily on first access. Token, department,
 * notification and address live in FlutterSharedPreferences under "flutter."-prefixed keys, the
 * file and prefix Flutter's shared_preferences plugin uses. Consent and guide flags live in
 * ConfigSp. When a file cannot be opened, getters fall back to null for strings, false for consent
 * and notification, and true for guides, and every setter returns false.
 */
package app.util;

import android.content.SharedPreferences;

public final class AppPrefs {
    public static final AppPrefs instance = new AppPrefs();

    /**
     * Opened on the first getFlutterPrefs call rather than at class load, and the same instance is
     * returned afterwards.
     */
    public static final kotlin.Lazy flutterPrefs = kotlin.LazyKt.lazy(FlutterPrefsProvider.instance);

    public static final kotlin.Lazy configPrefs = kotlin.LazyKt.lazy(ConfigPrefsProvider.instance);

    public final SharedPreferences getFlutterPrefs() {
        return (SharedPreferences) flutterPrefs.getValue();
    }

    public final SharedPreferences getConfigPrefs() {
        return (SharedPreferences) configPrefs.getValue();
    }

    /**
     * 获取部门id
     */
    public final String getDept() {
        // A missing key reads as empty, so callers see null only when the preference file itself
        // is unavailable.
        return getFlutterPrefs() == null ? null : getFlutterPrefs().getString("flutter.dept", "");
    }

    /**
     * 存储部门id
     */
    public final boolean setDept(String str) {
        // Returns commit's result, so true means the value was written to disk before returning.
        SharedPreferences.Editor edit = getFlutterPrefs() != null ? getFlutterPrefs().edit() : null;
        if (edit == null) {
            return false;
        }
        return edit.putString("flutter.dept", str).commit();
    }

    /**
     * 获取部门name
     */
    public final String getDeptName() {
        return getFlutterPrefs() == null ? null : getFlutterPrefs().getString("flutter.dept_name", "");
    }

    /**
     * 存储部门name
     */
    public final boolean setDeptName(String str) {
        SharedPreferences.Editor edit = getFlutterPrefs() != null ? getFlutterPrefs().edit() : null;
        if (edit == null) {
            return false;
        }
        return edit.putString("flutter.dept_name", str).commit();
    }


    /**
     * 获取是否已经阅读并同意
     */
    public final boolean isAgree() {
        // Kept in ConfigSp despite the "flutter." key prefix; setAgree can only store true, and
        // nothing here clears it.
        return getConfigPrefs() == null ? false : getConfigPrefs().getBoolean("flutter.agree", false);
    }

    /**
     * 存储 是否已经阅读并同意
     */
    public final boolean setAgree() {
        SharedPreferences.Editor edit = getConfigPrefs() != null ? getConfigPrefs().edit() : null;
        if (edit == null) {
            return false;
        }
        return edit.putBoolean("flutter.agree", true).commit();
    }

    /**
     * 获取token
     */
    public final String getToken() {
        // hasToken and checkLogin treat null and empty alike as no token.
        return getFlutterPrefs() == null ? null : getFlutterPrefs().getString("flutter.token", "");
    }

    /**
     * 清除token
     */
    public final boolean clearToken() {
        SharedPreferences.Editor edit = getFlutterPrefs() == null ? null : getFlutterPrefs().edit();
        if (edit == null) {
            return false;
        }
        // Removes the key instead of storing empty, so later reads fall back to the empty default.
        return edit.remove("flutter.token").commit();
    }

    /**
     * 是否拥有token
     */
    public final boolean hasToken() {
        String token = getToken();
        return !(token == null || token.length() == 0);
    }

    /**
     * 存储token
     */
    public final boolean setToken(String str) {
        SharedPreferences.Editor edit = getFlutterPrefs() == null ? null : getFlutterPrefs().edit();
        if (edit == null) {
            return false;
        }
        return edit.putString("flutter.token", str).commit();
    }

    /**
     * 获取是否提醒通知
     */
    public final boolean isNotificationRemind() {
        return getFlutterPrefs() == null ? false : getFlutterPrefs().getBoolean("flutter.notificationRemind", false);
    }

    /**
     * 存储 是否提醒通知
     */
    public final boolean setNotificationRemind(boolean z) {
        SharedPreferences.Editor edit = getFlutterPrefs() != null ? getFlutterPrefs().edit() : null;
        if (edit == null) {
            return false;
        }
        return edit.putBoolean("flutter.notificationRemind", z).commit();
    }

    /**
     * 重置 是否显示引导
     */
    public final boolean resetGuide() {
        SharedPreferences.Editor edit = getConfigPrefs() != null ? getConfigPrefs().edit() : null;
        if (edit == null) {
            return false;
        }
        // Writes false; isGuide reads true until some write like this one happens.
        return edit.putBoolean("guide", false).commit();
    }

    /**
     * 重置 是否显示引导2
     */
    public final boolean resetGuide2() {
        SharedPreferences.Editor edit = getConfigPrefs() != null ? getConfigPrefs().edit() : null;
        if (edit == null) {
            return false;
        }
        return edit.putBoolean("guide2", false).commit();
    }

    /**
     * 获取 是否显示引导
     */
    public final boolean isGuide() {
        return getConfigPrefs() == null ? true : getConfigPrefs().getBoolean("guide", true);
    }

    /**
     * 获取 是否显示引导2
     */
    public final boolean isGuide2() {
        return getConfigPrefs() == null ? true : getConfigPrefs().getBoolean("guide2", true);
    }

    /**
     * 获取地址
     */
    public final String getAddress() {
        return getFlutterPrefs() == null ? null : getFlutterPrefs().getString("flutter.address", "");
    }

    /**
     * 存储地址
     */
    public final boolean setAddress(String str) {
        SharedPreferences.Editor edit = getFlutterPrefs() != null ? getFlutterPrefs().edit() : null;
        if (edit == null) {
            return false;
        }
        return edit.putString("flutter.address", str).commit();
    }
}
