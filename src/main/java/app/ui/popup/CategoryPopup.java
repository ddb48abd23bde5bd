/*
 * Shows a drop-down popup under an anchor view listing Category items in a three-column grid, with
 * selectedIndex passed to ClassicCategoryAdapter. Picking an item reports its position through the
 * callback and then closes the popup. Tapping the view_dismiss area or outside the popup just
 * closes it. The caller's OnDismissListener is attached to the window, so it runs after any of
 * these closings.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.Category;

import config.ValueCallback;
import app.adapter.ClassicCategoryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>FileName: CategoryPopup
 * <p>Description: CategoryPopup
 */
public final class CategoryPopup {

    public final static CategoryPopup instance = new CategoryPopup();

    @SuppressLint("InflateParams")
    public final void showCategoryPopup(
            @NotNull Context context,
            @NotNull List<Category> list,
            int selectedIndex,
            @NotNull final View anchorView,
            @NotNull final ValueCallback<Integer> callback,
            @NotNull PopupWindow.OnDismissListener onDismissListener) {

        final PopupWindow classicWindow;
        BaseQuickAdapter adapter = new ClassicCategoryAdapter(selectedIndex);
        View popRoot = LayoutInflater.from(context).inflate(R.layout.pop_classics, null, false);
        // Full parent width, height sized to the content, and focusable so the popup takes input
        // while open.
        classicWindow = new PopupWindow(popRoot, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popRoot.findViewById(R.id.view_dismiss).setOnClickListener(v -> onDismissClick(classicWindow, v));
        RecyclerView recyclerView = popRoot.findViewById(R.id.recycler_classic);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // The callback receives the adapter position, an index into list, not a category id; for
        // the third entry it gets 2.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> onCategorySelected(callback, classicWindow, itemAdapter, view, position));
        classicWindow.setOnDismissListener(onDismissListener);
        classicWindow.setOutsideTouchable(true);
        classicWindow.setAnimationStyle(R.style.PopAnim);
        classicWindow.showAsDropDown(anchorView);
    }

    public static final void onCategorySelected(@NotNull ValueCallback<Integer> callback, PopupWindow classicWindow,
                                           BaseQuickAdapter adapter, View view, int position) {
        // The callback runs before dismiss, so a caller's dismiss listener sees the new choice
        // already reported.
        callback.onCall(position);
        classicWindow.dismiss();
    }

    public static final void onDismissClick(@NotNull PopupWindow classicWindow, View v) {
        classicWindow.dismiss();
    }
}
