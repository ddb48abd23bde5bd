package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.allera.life.LifeApp;

import g.t.b.a;
import g.t.c.i_2;

public final class FlutterPrefsProvider extends i_2<SharedPreferences> implements a<SharedPreferences> {
    public static final FlutterPrefsProvider instance = new FlutterPrefsProvider();

    public FlutterPrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences c() {
        Context appContext = LifeApp.Companion.getAppContext();
        if (appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences("FlutterSharedPreferences", 0);
    }
}
