/*
 * Shows a quantity-entry dialog for one SKU, with a text field prefilled from content, minus and
 * plus buttons, and cancel and confirm actions. showGoodsNum builds the window and binds each
 * button to a static handler. It passes the binding, dialog, SKU and callback in as arguments
 * instead of keeping them in fields. The step buttons move the number by one within 1 to 9999 and
 * rewrite the field. Confirm checks the same range before it dismisses and hands the count and the
 * unchanged SKU to the callback.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.allera.life.model.PmsSkuStock;

import app.ui.binding.DialogInputBinding;
import app.util.ToastUtil;
import config.SkuStockCallback;
import com.luck.picture.lib.tools.ScreenUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsNumDialog {
    /**
     * Holds no state; each dialog's views and values live only in the lambdas that showGoodsNum
     * creates.
     */
    public static final GoodsNumDialog instance = new GoodsNumDialog();

    public final void showGoodsNum(Context context, String content, PmsSkuStock sku, SkuStockCallback onGoodsNumChangedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(onGoodsNumChangedListener, "onGoodsNumChangedListener");
        // A destroyed or finishing Activity gets no dialog; a context that is not an Activity is
        // not checked.
        if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
        DialogInputBinding binding = DialogInputBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
        dialog.setView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            // The layout supplies its own look, so the frame is made transparent with no padding.
            // The width is 75% of the screen, for example 1080 px gives 810.
            window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) * 0.75f);
            // The soft keyboard shows when the window gets focus. Together with the requestFocus
            // after show(), the keyboard opens on the number field.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        binding.tvCancel.setOnClickListener(v -> onCloseClick(dialog, v));
        // content is put in the field without any check. Non-numeric text is only handled later,
        // when each handler parses it and falls back to 1.
        binding.etNum.setText(new SpannableStringBuilder(content));
        binding.tvConfirm.setOnClickListener(v -> onAddToCartClick(binding, dialog, onGoodsNumChangedListener, sku, v));
        binding.ivDec.setOnClickListener(v -> onDecreaseClick(binding, v));
        binding.ivPlus.setOnClickListener(v -> onIncreaseClick(binding, v));
        dialog.show();
        binding.etNum.requestFocus();
    }

    /**
     * Cancel only dismisses; the callback is not called.
     */
    public static final void onCloseClick(AlertDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    /**
     * Empty text shows a toast and keeps the dialog open. Text that cannot be parsed as an int,
     * such as "abc" or a number beyond int range, falls back to 1 and is accepted. A value below 1
     * or above 9999 shows a toast. The listener is called only after dismiss().
     */
    public static final void onAddToCartClick(DialogInputBinding binding, AlertDialog dialog, SkuStockCallback onGoodsNumChangedListener, PmsSkuStock sku, View v) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(onGoodsNumChangedListener, "$onGoodsNumChangedListener");
        Intrinsics.checkNotNullParameter(sku, "$sku");
        if (binding.etNum.getText().toString().length() == 0) {
            ToastUtil.instance.showToast("请输入商品数量");
            return;
        }
        Integer num = StringsKt.toIntOrNull(binding.etNum.getText().toString());
        int it = num == null ? 1 : num.intValue();
        if (it >= 1 && it <= 9999) {
            dialog.dismiss();
            onGoodsNumChangedListener.onStockChanged(it, sku);
            return;
        }
        // The message depends on which bound was crossed: 10000 gets the maximum toast, and 0 or
        // -5 gets the minimum toast. The dialog stays open either way.
        ToastUtil.instance.showToast(it > 9999 ? "最多购买9999件哦!" : "最少购买1件哦!");
    }

    /**
     * Lowers the count by one and never goes below 1. Unparsable text counts as 1, so it only
     * shows the minimum toast. 5 becomes 4, and 0 or a negative value such as -3 becomes 1 because
     * of the max.
     */
    public static final void onDecreaseClick(DialogInputBinding binding, View v) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Integer num = StringsKt.toIntOrNull(binding.etNum.getText().toString());
        int it = num == null ? 1 : num.intValue();
        if (it != 1) {
            it = Math.max(1, it - 1);
            binding.etNum.setText(new SpannableStringBuilder(String.valueOf(it)));
            EditText editText = binding.etNum;
            // Puts the cursor after the last digit so that further typing appends to the new
            // number.
            editText.setSelection(editText.getText().toString().length());
            return;
        }
        ToastUtil.instance.showToast("最少购买1件哦!");
    }

    /**
     * Unparsable text counts as 1, so + gives 2. At 9999 or more a toast is shown and the number
     * is left unchanged.
     */
    public static final void onIncreaseClick(DialogInputBinding binding, View v) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Integer num = StringsKt.toIntOrNull(binding.etNum.getText().toString());
        int it = num == null ? 1 : num.intValue();
        // Values below 1 are not clamped here, so -5 becomes -4. Confirm still rejects anything
        // under 1.
        if (it >= 9999) {
            ToastUtil.instance.showToast("最多购买9999件哦!");
        } else {
            it++;
            binding.etNum.setText(new SpannableStringBuilder(String.valueOf(it)));
            EditText editText = binding.etNum;
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
