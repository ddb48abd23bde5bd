/*
 * Persists a SortConfig as JSON in the lazily opened preferences file and reads it back. Reads and
 * writes share one Gson instance and the single preferences key "flutter.token".
 */
package config;

import android.content.SharedPreferences;

import com.allera.life.SortConfig;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class SortConfigStore {
    public static final SortConfigStore INSTANCE = new SortConfigStore();
    public static final Gson gson = new Gson();
    /**
     * Opened once, on first getPreferences call, through PrefsLoader; if that first call gets
     * null, null is what the lazy value holds from then on.
     */
    public static final Lazy preferences = kotlin.LazyKt.lazy(PrefsLoader.INSTANCE);

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferences.getValue();
    }

    public final SortConfig getConfig() {
        SharedPreferences prefs = getPreferences();
        String configStr = prefs == null ? null : prefs.getString("flutter.token", null);
        // A missing store, a missing key or an empty string all yield a fresh default SortConfig
        // instead of parsing.
        if (configStr == null || configStr.length() == 0) {
            return new SortConfig();
        }
        Object fromJson = gson.fromJson(configStr, SortConfig.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(configStr, SortConfig::class.java)");
        return (SortConfig) fromJson;
    }

    public final boolean saveConfig(SortConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        boolean saved = false;
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                // The config is serialized to JSON and written under the same key getConfig reads.
                SharedPreferences.Editor putString = edit.putString("flutter.token", gson.toJson(config));
                if (putString != null) {
                    // commit writes synchronously and reports success; false is returned when
                    // preferences are unavailable or the write fails.
                    saved = putString.commit();
                }
            }
        }
        return saved;
    }
}
