/*
 * Shows a home-page dialog holding a banner carousel of IndexBannerModel items with a circle
 * indicator and a close button. showBannerDialog builds the dialog from DialogIndexBinding and
 * wires the banner to an IndexBannerAdapter. Taps on a banner item go to onBannerClick, which
 * passes the item to handlePush, and taps on the close icon go to onCloseClick.
 */
package app.ui.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.allera.life.model.IndexBannerModel;
import com.allera.life.ui.activity.MainActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.IndexBannerAdapter;
import app.ui.binding.DialogIndexBinding;
import app.util.AppHelperKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>FileName: BannerDialog
 * <p>Description: 首页Banner弹窗
 */
public final class BannerDialog {

    public final static BannerDialog instance = new BannerDialog();

    public final void showBannerDialog(@NotNull Context context, @NotNull List<IndexBannerModel> bannerList) {

        // Returns without showing anything when the context is an Activity that is already
        // finishing or destroyed, because the dialog needs a live window.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        DialogIndexBinding binding = DialogIndexBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default dialog background and padding so only the inflated layout is
            // visible.
            window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        binding.ivClose.setOnClickListener(v -> onCloseClick(dialog, v));

        IndexBannerAdapter bannerAdapter = new IndexBannerAdapter(context, true);
        Banner mBanner = binding.banner;
        // The cast means the context must be a MainActivity; the banner then follows that
        // activity's lifecycle.
        mBanner.addBannerLifecycleObserver((MainActivity) context);
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(context));
        mBanner.setOnBannerListener((data, position) -> onBannerClick(context, data, position));
        binding.banner.setDatas(bannerList);
        dialog.show();

    }

    public static final void onBannerClick(@NotNull Context context, Object data, int position) {
        // Ignores taps whose data is not an IndexBannerModel.
        if (!(data instanceof IndexBannerModel)) {
            return;
        }
        IndexBannerModel item = (IndexBannerModel) data;
        AppHelperKt.handlePush(item, context);
    }

    public static final void onCloseClick(@NotNull AlertDialog dialog, View v) {
        dialog.dismiss();
    }
}
