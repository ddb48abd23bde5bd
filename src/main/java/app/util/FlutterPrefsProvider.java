/*
 * Builds the lazy value behind AppPrefs.flutterPrefs by opening the private
 * FlutterSharedPreferences file from the application context. It yields null when that context is
 * not yet set.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.allera.life.LifeApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlutterPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    /**
     * The one instance handed to lazy in AppPrefs.
     */
    public static final FlutterPrefsProvider instance = new FlutterPrefsProvider();

    public FlutterPrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        Context appContext = LifeApp.Companion.getAppContext();
        if (appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }
}
