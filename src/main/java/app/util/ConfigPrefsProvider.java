/*
 * Builds the lazy value behind AppPrefs.configPrefs by opening the private ConfigSp preference
 * file from the application context. It yields null when that context is not yet set.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.allera.life.LifeApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    /**
     * The one instance handed to lazy in AppPrefs.
     */
    public static final ConfigPrefsProvider instance = new ConfigPrefsProvider();

    public ConfigPrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        Context appContext = LifeApp.Companion.getAppContext();
        if (appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences("ConfigSp", Context.MODE_PRIVATE);
    }
}
