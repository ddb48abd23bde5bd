/*
 * Builds and shows a two-button confirmation dialog from a custom layout, sized to three quarters
 * of the screen width. The shared instance's showConfirm fills in the title, message and button
 * texts, can make links in the message tappable, and wires each button to dismiss the dialog
 * before calling its optional listener. showConfirmWithDefaults replaces the arguments chosen by a
 * bit mask with fixed defaults and then delegates to showConfirm.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allera.life.R;

import com.luck.picture.lib.tools.ScreenUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog {
    /**
     * Holds no state, so each showConfirm call builds a new dialog and calls never share views or
     * listeners.
     */
    public static final ConfirmDialog instance = new ConfirmDialog();

    public final void showConfirm(Context context, CharSequence msg, String title, String cancelTxt, String confirmTxt, int gravity, boolean cancelable, boolean linkEnabled, boolean canceledOnTouchOutside, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancelTxt, "cancelTxt");
        Intrinsics.checkNotNullParameter(confirmTxt, "confirmTxt");
        // Only an Activity context is checked. A destroyed or finishing Activity makes the call do
        // nothing, while any other kind of context goes on to build the dialog.
        Activity owner = context instanceof Activity ? (Activity) context : null;
        if (!(owner != null && (owner.isDestroyed() || owner.isFinishing()))) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(context).create()");
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
            alertDialog.setView(view);
            Window window = alertDialog.getWindow();
            if (window != null) {
                // The layout draws its own background, so the window's default frame is made
                // transparent and its padding is removed. The width is then 75% of the screen, for
                // example 1080 px gives 810.
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) * 0.75f);
            }
            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
            TextView mTvMsg = view.findViewById(R.id.tv_dialog_msg);
            mTvMsg.setText(msg);
            // gravity applies only to the message; the title and buttons keep the alignment set in
            // the layout.
            mTvMsg.setGravity(gravity);
            if (linkEnabled) {
                // This lets clickable spans inside msg respond to taps. A transparent highlight
                // keeps the tapped link from drawing a colored box.
                mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                mTvMsg.setHighlightColor(Color.TRANSPARENT);
            }
            TextView mTvCancel = view.findViewById(R.id.tv_cancel);
            mTvCancel.setText(cancelTxt);
            // Both buttons dismiss first and then call their listener, so the dialog is already
            // gone when the listener runs. A null listener just closes the dialog.
            mTvCancel.setOnClickListener(view1 -> {
                alertDialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(view1);
                }
            });
            TextView mTvConfirm = view.findViewById(R.id.tv_confirm);
            mTvConfirm.setText(confirmTxt);
            mTvConfirm.setOnClickListener(v -> {
                alertDialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            });
            // cancelable governs the back key and canceledOnTouchOutside governs taps outside the
            // window. Neither affects the two buttons, which always dismiss.
            alertDialog.setCancelable(cancelable);
            alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            alertDialog.show();
        }
    }

    // Uses the default value for every argument whose bit is set in mask.
    public static void showConfirmWithDefaults(ConfirmDialog confirmDialog, Context context, CharSequence msg, String title, String cancelTxt, String confirmTxt, int gravity, boolean cancelable, boolean linkEnabled, boolean canceledOnTouchOutside, View.OnClickListener cancelListener, View.OnClickListener confirmListener, int mask, Object defaultMarker) {
        // Bit 4 selects the default title, 8 the cancel text, 16 the confirm text, 32 centered
        // gravity, 64 cancelable, 128 links off, 256 cancel on outside touch, and 512/1024 drop
        // a listener. For example, mask 36 keeps everything except the title and gravity. Bits 1
        // and 2 have no effect because context and msg have no defaults.
        confirmDialog.showConfirm(
                context,
                msg,
                (mask & 4) != 0 ? "提示" : title,
                (mask & 8) != 0 ? "取消" : cancelTxt,
                (mask & 16) != 0 ? "确定" : confirmTxt,
                (mask & 32) != 0 ? Gravity.CENTER : gravity,
                (mask & 64) != 0 ? true : cancelable,
                (mask & 128) != 0 ? false : linkEnabled,
                (mask & 256) != 0 ? true : canceledOnTouchOutside,
                (mask & 512) != 0 ? null : cancelListener,
                (mask & 1024) != 0 ? null : confirmListener
        );
    }
}
