/*
 * Inflates a layout resource into a view sized for a given parent.
 */
package view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * 视图工具类：通过上下文填充布局视图
 *
 */

public final class ItemViewKt {
    public static final View getItemView(ViewGroup parent, int layoutResId) {
        Intrinsics.checkNotNullParameter(parent, "$this$getItemView");
        // With attachToRoot false the parent's layout params are used, but the view is not added
        // to the parent; the caller attaches it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(this…layoutResId, this, false)");
        return itemView;
    }
}
