/*
 * Shows a short toast through the application context; unlike AppHelperKt.showToast, it neither
 * skips empty text nor switches threads.
 */
package app.util;

import android.widget.Toast;

import com.allera.life.LifeApp;

public final class ToastUtil {
    public static final ToastUtil instance = new ToastUtil();

    public final void showToast(String str) {
        if (str == null) {
            return;
        }
        // Null text is ignored.
        Toast.makeText(LifeApp.Companion.getAppContext(), str, Toast.LENGTH_SHORT).show();
    }
}
