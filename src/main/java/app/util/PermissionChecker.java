package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {
    public static final PermissionChecker instance = new PermissionChecker();

    /**
     * 是否拥有权限
     */
    public final boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true. Any single denied permission makes the result false.
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
