/*
 * Shows a drop-down popup under an anchor view listing ThirdClassicModel items in a three-column
 * grid, sized by the caller's width and height. selectedId goes to ThirdClassicPopupAdapter, while
 * a tap on an item reports only its position through the callback and then closes the window.
 * Tapping view_dismiss or touching outside closes it too, and the caller's OnDismissListener runs
 * on each of these closings.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.ThirdClassicModel;

import config.ValueCallback;
import app.adapter.ThirdClassicPopupAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>FileName: ThirdClassicPopup
 * <p>Description: ThirdClassicPopup
 */
public final class ThirdClassicPopup {

    public final static ThirdClassicPopup instance = new ThirdClassicPopup();

    @SuppressLint("InflateParams")
    public final void showThirdClassicPopup(@NotNull Context context,
                                     @NotNull List<ThirdClassicModel> list,
                                     int selectedId,
                                     @NotNull View anchorView,
                                     int width, int height,
                                     @NotNull ValueCallback<Integer> callback,
                                     @NotNull PopupWindow.OnDismissListener onDismissListener) {

        BaseQuickAdapter adapter = new ThirdClassicPopupAdapter(selectedId);
        View popRoot = LayoutInflater.from(context).inflate(R.layout.pop_third_classic, null, false);
        // Width and height come straight from the caller, in pixels or as layout constants such as
        // MATCH_PARENT; the last argument makes the window focusable so it takes input.
        PopupWindow classicWindow = new PopupWindow(popRoot, width, height, true);
        popRoot.findViewById(R.id.view_dismiss).setOnClickListener(v -> onDismissClick(classicWindow, v));
        RecyclerView recyclerView = popRoot.findViewById(R.id.recycler_classic);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // The position handed on is the row index in list, not the model's id; tapping the first
        // cell gives 0, whatever selectedId was.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> onThirdClassicSelected(callback, classicWindow, itemAdapter, view, position));
        classicWindow.setOnDismissListener(onDismissListener);
        classicWindow.setOutsideTouchable(true);
        classicWindow.setAnimationStyle(R.style.PopAnim);
        // Called last so the listeners and animation style are set before the window appears.
        classicWindow.showAsDropDown(anchorView);
    }

    public static final void onThirdClassicSelected(@NotNull ValueCallback<Integer> callback, @NotNull PopupWindow classicWindow,
                                               @NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        callback.onCall(position);
        classicWindow.dismiss();
    }

    public static final void onDismissClick(@NotNull PopupWindow classicWindow, View v) {
        classicWindow.dismiss();
    }
}
