package app.util;

import android.content.Context;

public final class PermissionChecker {
    public static final PermissionChecker instance = new PermissionChecker();

    /**
     * 是否拥有权限
     */
    public final boolean hasPermissions(Context context, String[] strArr) {
        // An empty array returns true. Any single permission equal to -1 (PERMISSION_DENIED) makes
        // the result false.
        for (String str : strArr) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, str) == -1) {
                return false;
            }
        }
        return true;
    }
}
