/*
 * Shows a bottom-anchored dialog that lists one main product and, when the model has them, a set
 * of related products. Each list uses a GoodsAdapter that shares the caller's cart counts and SKU
 * callback. The constructor only stores its arguments. show() builds the window, creates
 * recentAdapter and, when the model has related products, otherAdapter, and wires child clicks and
 * item clicks to static handlers that read products back through those fields. The add-to-cart
 * view sends the product's first SKU to the callback, the spec toggle expands or collapses a row,
 * and tapping a row opens the product detail. updateNumArray pushes new counts into whichever
 * adapters exist, so it only takes effect after show().
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.Category;
import com.allera.life.model.PmsProduct;
import com.allera.life.model.QuickGoodsDetailModel;

import app.adapter.GoodsAdapter;
import app.router.AppRouter;
import app.ui.binding.GoodsListDialogBinding;
import config.SkuStockCallback;
import com.luck.picture.lib.tools.ScreenUtils;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.List;

public final class QuickGoodsDialog {
    /**
     * Used for the Activity state check and for inflating and styling the dialog; getContext
     * returns this same value.
     */
    public final Context context;

    /**
     * Null until show() runs. After that it holds exactly one item, the model's recent product.
     */
    public GoodsAdapter recentAdapter;

    /**
     * Stays null unless show() found a non-empty related list, so every use checks for null.
     */
    public GoodsAdapter otherAdapter;

    /**
     * Shared by both adapters and by the add-to-cart handlers.
     */
    public final SkuStockCallback listener;
    public final QuickGoodsDetailModel model;

    public final DialogInterface.OnDismissListener dismissListener;

    /**
     * Handed to both adapters when they are built. updateNumArray does not replace this field; it
     * only passes a newer array to the adapters.
     */
    public final SparseIntArray numArray;

    public QuickGoodsDialog(Context context, SparseIntArray numArray, QuickGoodsDetailModel model, SkuStockCallback listener, DialogInterface.OnDismissListener dismissListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(numArray, "numArray");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(dismissListener, "dismissListener");
        this.context = context;
        this.numArray = numArray;
        this.model = model;
        this.listener = listener;
        this.dismissListener = dismissListener;
        // These objects are created but never kept.
        new ForegroundColorSpan(Color.parseColor("#EA4339"));
        new ForegroundColorSpan(Color.parseColor("#EA4339"));
        new BigDecimal(10);
        new SparseArray<>();
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(25)));
        Intrinsics.checkNotNullExpressionValue(options, "bitmapTransform(\n       …dedCorners(25))\n        )");
    }

    /**
     * Refreshes the cart counts shown in the lists. Before show(), or for the related list when
     * that section is hidden, the adapter is null and its step is skipped.
     */
    public final void updateNumArray(SparseIntArray numArray) {
        Intrinsics.checkNotNullParameter(numArray, "numArray");
        GoodsAdapter goodsAdapter = this.otherAdapter;
        if (goodsAdapter != null) {
            goodsAdapter.setCartCounts(numArray);
        }
        GoodsAdapter goodsAdapter2 = this.recentAdapter;
        if (goodsAdapter2 != null) {
            goodsAdapter2.setCartCounts(numArray);
        }
    }

    public final void show() {

        // Only a destroyed or finishing Activity stops the dialog; any other context goes ahead.
        Activity owner = context instanceof Activity ? (Activity) context : null;
        if (!(owner != null && (owner.isDestroyed() || owner.isFinishing()))) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(context).create()");
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_quick_goods, null, false);

            // The view is inflated once and then bound, so the same view tree serves setView and
            // the typed field access below.
            GoodsListDialogBinding binding = GoodsListDialogBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");

            alertDialog.setView(view);
            Window window = alertDialog.getWindow();
            if (window != null) {
                // Unlike the small centered dialogs, this window takes a drawable background from
                // resources instead of a transparent one.
                window.getDecorView().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sp_quick_goods_dialog_bg));
                window.getDecorView().setPadding(0, 0, 0, 0);
                // Full screen width and 80% of the screen height, for example 2000 px gives 1600,
                // anchored to the bottom.
                window.getAttributes().width = ScreenUtils.getScreenWidth(getContext());
                window.getAttributes().height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8f);
                window.setGravity(Gravity.BOTTOM);
            }
            binding.ivDismiss.setOnClickListener(v -> {
                onDismissClick(alertDialog, v);
            });
            PmsProduct recent = model.getRecent();
            // The model must carry a recent product; a null one throws here before anything is
            // shown.
            Intrinsics.checkNotNull(recent);
            recentAdapter = new GoodsAdapter(numArray, listener, CollectionsKt.mutableListOf(new PmsProduct[]{recent}));
            GoodsAdapter goodsAdapter = recentAdapter;
            if (goodsAdapter != null) {
                // Only these two child view ids reach the child-click listener. Taps elsewhere on
                // a row go to the item-click listener.
                goodsAdapter.addChildClickViewIds(R.id.iv_add_cart);
            }
            GoodsAdapter goodsAdapter2 = recentAdapter;
            if (goodsAdapter2 != null) {
                goodsAdapter2.addChildClickViewIds(R.id.tv_spec_toggle);
            }
            GoodsAdapter goodsAdapter3 = recentAdapter;
            if (goodsAdapter3 != null) {
                goodsAdapter3.setOnItemChildClickListener((adapter, view2, position) -> {
                    onRecentChildClick(this, adapter, view2, position);
                });
            }
            GoodsAdapter goodsAdapter4 = recentAdapter;
            if (goodsAdapter4 != null) {
                goodsAdapter4.setOnItemClickListener((adapter, view2, position) -> {
                    onRecentItemClick(this, adapter, view2, position);
                });
            }
            RecyclerView recyclerView = binding.recyclerMainGoods;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // The main list is left out of nested scrolling, while the related list keeps the
            // default.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(recentAdapter);
            Category category = model.getCategory();
            String label = category == null ? null : category.getLabel();
            // The title is empty when the model has no category or the category has no label.
            binding.tvTitle.setText(label == null ? "" : label);
            boolean otherEmpty = true;
            // A null related list and an empty one are treated the same, and both hide the
            // section.
            if (model.getOther() != null && !model.getOther().isEmpty()) {
                otherEmpty = false;
            }
            if (otherEmpty) {
                // The divider, the section title and the related list take no space.
                binding.viewDivider.setVisibility(View.GONE);
                binding.tvOtherTitle.setVisibility(View.GONE);
                binding.recyclerOtherGoods.setVisibility(View.GONE);
            } else {
                // Set visible explicitly, so the section appears whatever visibility the layout
                // gives these views.
                binding.viewDivider.setVisibility(View.VISIBLE);
                binding.tvOtherTitle.setVisibility(View.VISIBLE);
                binding.recyclerOtherGoods.setVisibility(View.VISIBLE);
                binding.tvOtherTitle.setText("相关商品");
                List<PmsProduct> other = model.getOther();
                Intrinsics.checkNotNull(other);
                // The related list is handed to the adapter as it is, whereas the main product is
                // wrapped in a new one-item mutable list.
                otherAdapter = new GoodsAdapter(numArray, listener, other);
                GoodsAdapter goodsAdapter5 = otherAdapter;
                if (goodsAdapter5 != null) {
                    goodsAdapter5.addChildClickViewIds(R.id.iv_add_cart);
                }
                GoodsAdapter goodsAdapter6 = otherAdapter;
                if (goodsAdapter6 != null) {
                    goodsAdapter6.addChildClickViewIds(R.id.tv_spec_toggle);
                }
                GoodsAdapter goodsAdapter7 = otherAdapter;
                if (goodsAdapter7 != null) {
                    goodsAdapter7.setOnItemChildClickListener((adapter, view2, position) -> {
                        onOtherChildClick(this, adapter, view2, position);
                    });
                }
                GoodsAdapter goodsAdapter8 = otherAdapter;
                if (goodsAdapter8 != null) {
                    goodsAdapter8.setOnItemClickListener((adapter, view2, position) -> {
                        onOtherItemClick(this, adapter, view2, position);
                    });
                }
                RecyclerView otherRecyclerView = binding.recyclerOtherGoods;
                otherRecyclerView.setLayoutManager(new LinearLayoutManager(otherRecyclerView.getContext()));
                otherRecyclerView.setAdapter(otherAdapter);
            }

            // The caller's dismiss listener runs whenever the dialog closes, including through the
            // close icon and a cancel.
            alertDialog.setOnDismissListener(dismissListener);
            alertDialog.show();
        }
    }

    public static final void onDismissClick(AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    /**
     * Handles the add-to-cart and spec-toggle views in the main list's row. Adding reads the
     * product from recentAdapter at position and passes -1 with its first SKU stock entry to the
     * listener, so the product must have at least one entry. The toggle acts on the adapter that
     * raised the click. Any other view id is ignored.
     */
    public static final void onRecentChildClick(QuickGoodsDialog quickGoodsDialog, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(quickGoodsDialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.iv_add_cart:
                GoodsAdapter goodsAdapter = quickGoodsDialog.recentAdapter;
                List data = goodsAdapter == null ? null : goodsAdapter.getData();
                PmsProduct item = data == null ? null : (PmsProduct) data.get(position);
                Intrinsics.checkNotNull(item);
                quickGoodsDialog.listener.onStockChanged(-1, item.getPmsSkuStockList().get(0));
                return;
            case R.id.tv_spec_toggle:
                ((GoodsAdapter) adapter).toggleExpanded(position);
                return;
        }
    }

    /**
     * Opens the detail page for the tapped main product by its id. The dialog is not dismissed.
     */
    public static final void onRecentItemClick(QuickGoodsDialog quickGoodsDialog, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(quickGoodsDialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$noName_0");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        AppRouter appRouter = AppRouter.INSTANCE;
        GoodsAdapter goodsAdapter = quickGoodsDialog.recentAdapter;
        List data = goodsAdapter == null ? null : goodsAdapter.getData();
        PmsProduct item = data == null ? null : (PmsProduct) data.get(position);
        Intrinsics.checkNotNull(item);
        appRouter.openGoodDetail(item.getId());
    }

    /**
     * Same as onRecentChildClick, but reads the product from otherAdapter. That adapter exists
     * whenever this handler can fire, because the handler is registered only on it.
     */
    public static final void onOtherChildClick(QuickGoodsDialog quickGoodsDialog, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(quickGoodsDialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.iv_add_cart:
                GoodsAdapter goodsAdapter = quickGoodsDialog.otherAdapter;
                List data = goodsAdapter == null ? null : goodsAdapter.getData();
                PmsProduct item = data == null ? null : (PmsProduct) data.get(position);
                Intrinsics.checkNotNull(item);
                quickGoodsDialog.listener.onStockChanged(-1, item.getPmsSkuStockList().get(0));
                return;
            case R.id.tv_spec_toggle:
                ((GoodsAdapter) adapter).toggleExpanded(position);
                return;
        }
    }

    /**
     * Opens the tapped related product's detail by id, reading it through otherAdapter; the dialog
     * is left open.
     */
    public static final void onOtherItemClick(QuickGoodsDialog quickGoodsDialog, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(quickGoodsDialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$noName_0");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        AppRouter appRouter = AppRouter.INSTANCE;
        GoodsAdapter goodsAdapter = quickGoodsDialog.otherAdapter;
        List data = goodsAdapter == null ? null : goodsAdapter.getData();
        PmsProduct item = data == null ? null : (PmsProduct) data.get(position);
        Intrinsics.checkNotNull(item);
        appRouter.openGoodDetail(item.getId());
    }

    /**
     * Returns the constructor's context, which show() uses for the background drawable and window
     * sizing.
     */
    public final Context getContext() {
        return this.context;
    }
}
