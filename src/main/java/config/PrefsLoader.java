/*
 * Supplies the private "sort_config" SharedPreferences file as a no-argument function, so it can
 * feed a lazy initializer.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.allera.life.LifeApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrefsLoader extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PrefsLoader INSTANCE = new PrefsLoader();

    public PrefsLoader() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        Context appContext = LifeApp.Companion.getAppContext();
        // Returns null while no application context is available, so callers must handle a missing
        // preferences store.
        if (appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences("sort_config", Context.MODE_PRIVATE);
    }
}
