/*
 * Reads string values from the application's manifest meta-data, with a default-argument entry
 * point that supplies a null fallback.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppMetaData {
    public static final AppMetaData INSTANCE = new AppMetaData();

    public static String getMetaDataDefault(AppMetaData appMetaData, Context context, String key, String defValue, int mask, Object marker) {
        // Bit 4 of mask means the caller omitted defValue, so null becomes the fallback.
        if ((mask & 4) != 0) {
            defValue = null;
        }
        return appMetaData.getMetaData(context, key, defValue);
    }

    public final String getMetaData(Context context, String key, String defValue) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(key, "key");
            // Looks up the app's own ApplicationInfo with meta-data loaded and returns the string
            // for key, or defValue when the key is absent.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key, defValue);
        } catch (Throwable thrown) {
            // Any failure, including a missing package, is rethrown as-is instead of wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
