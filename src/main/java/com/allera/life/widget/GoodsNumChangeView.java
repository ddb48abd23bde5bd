/*
 * Quantity stepper with minus, number and plus controls that edits the count shown as text in
 * numView. The minus and plus handlers parse that text, change it by one within minNum and 9999,
 * and then report the new count with the current sku (a fresh PmsSkuStock when none is set) to the
 * SkuStockCallback. Tapping the number opens GoodsNumDialog, and counts chosen there go to the
 * same callback. setData or the separate setters install sku, callbacks and cartId, and any of
 * them may be null.
 */
package com.allera.life.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allera.life.R;
import config.SkuStockCallback;
import config.ValueCallback;
import app.util.ToastUtil;
import ui.dialog.GoodsNumDialog;
import com.allera.life.model.PmsSkuStock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GoodsNumChangeView extends FrameLayout {
    /**
     * Only when both this and minClickListener are set does a minus tap at the minimum go to the
     * callback instead of showing a toast.
     */
    public Integer cartId;
    public final ImageView decView;
    public final ImageView plusView;
    public final TextView numView;
    public PmsSkuStock sku;
    /**
     * Lower bound checked by onDecClick; AddGoodsView lowers it to 0 through setupMinNum.
     */
    public int minNum = 1;
    public ValueCallback<Integer> minClickListener;
    public SkuStockCallback listener;

    public GoodsNumChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsNumChangeView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_goods_num, this, true);
        View findViewById = findViewById(R.id.iv_dec);
        this.decView = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.iv_plus);
        this.plusView = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_num);
        TextView textView = (TextView) findViewById3;
        this.numView = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoodsNumChangeView.onNumClick(context, GoodsNumChangeView.this, view);
            }
        });
        this.decView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoodsNumChangeView.onDecClick(GoodsNumChangeView.this, view);
            }
        });
        this.plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoodsNumChangeView.onPlusClick(GoodsNumChangeView.this, view);
            }
        });
    }

    /**
     * The count lives only in numView's text, so each tap re-parses it rather than keeping an int
     * field.
     */
    public static final void onDecClick(GoodsNumChangeView goodsNumChangeView, View view) {
        Integer parsed = StringsKt.toIntOrNull(goodsNumChangeView.numView.getText().toString());
        // Text that does not parse as an int counts as 1, so with minNum 1 a blank field is
        // treated as already at the minimum.
        int intValue = parsed == null ? 1 : parsed.intValue();
        if (intValue == goodsNumChangeView.minNum) {
            // Both values are needed to hand the cart id to the callback; the text is left
            // unchanged in this branch.
            if (goodsNumChangeView.minClickListener != null && goodsNumChangeView.cartId != null) {
                ValueCallback<Integer> minClickListener = goodsNumChangeView.minClickListener;
                Intrinsics.checkNotNull(minClickListener);
                Integer cartId = goodsNumChangeView.cartId;
                Intrinsics.checkNotNull(cartId);
                minClickListener.onCall(cartId);
                return;
            }
            ToastUtil.instance.showToast("最少购买" + goodsNumChangeView.minNum + "件哦!");
            return;
        }
        // Example: text "3" with minNum 1 becomes "2" and the callback receives 2.
        int i = intValue - 1;
        goodsNumChangeView.numView.setText(new SpannableStringBuilder(String.valueOf(i)));
        SkuStockCallback skuStockCallback = goodsNumChangeView.listener;
        if (skuStockCallback == null) {
            return;
        }
        PmsSkuStock pmsSkuStock = goodsNumChangeView.sku;
        // The callback never receives a null sku: a blank PmsSkuStock is created when none is set.
        if (pmsSkuStock == null) {
            pmsSkuStock = new PmsSkuStock();
        }
        skuStockCallback.onStockChanged(i, pmsSkuStock);
    }

    /**
     * Bits 4 and 8 of i replace the minClickListener and cartId arguments with null, so i = 12
     * clears both before setData is called.
     */
    public static void setDataDefault(GoodsNumChangeView goodsNumChangeView, PmsSkuStock sku, SkuStockCallback onGoodsNumChangedListener, ValueCallback minClickListener, Integer cartId, int i, Object obj) {
        if ((i & 4) != 0) {
            minClickListener = null;
        }
        if ((i & 8) != 0) {
            cartId = null;
        }
        goodsNumChangeView.setData(sku, onGoodsNumChangedListener, minClickListener, cartId);
    }

    /**
     * The dialog receives the current text as its starting value and reports counts through a
     * wrapper that reads the listener when the count arrives, not when the dialog opens.
     */
    public static final void onNumClick(Context context, final GoodsNumChangeView goodsNumChangeView, View view) {
        GoodsNumDialog goodsNumDialog = GoodsNumDialog.instance;
        String numText = goodsNumChangeView.numView.getText().toString();
        PmsSkuStock pmsSkuStock = goodsNumChangeView.sku;
        SkuStockCallback skuStockCallback = new SkuStockCallback() {

            @Override
            public void onStockChanged(int i, PmsSkuStock pmsSkuStock2) {
                SkuStockCallback listener = goodsNumChangeView.getListener();
                if (listener != null) {
                    listener.onStockChanged(i, pmsSkuStock2);
                }
            }
        };
        if (pmsSkuStock == null) {
            pmsSkuStock = new PmsSkuStock();
        }
        goodsNumDialog.showGoodsNum(context, numText, pmsSkuStock, skuStockCallback);
    }

    public static final void onPlusClick(GoodsNumChangeView goodsNumChangeView, View view) {
        Integer parsed = StringsKt.toIntOrNull(goodsNumChangeView.numView.getText().toString());
        int intValue = parsed == null ? 1 : parsed.intValue();
        // Example: text "9998" becomes "9999", and a further tap only shows the toast, so the
        // count never goes past 9999.
        if (intValue >= 9999) {
            ToastUtil.instance.showToast("最多为9999");
            return;
        }
        int i = intValue + 1;
        // The text is updated before the listener is checked, so the count changes even when
        // nobody is listening.
        goodsNumChangeView.numView.setText(new SpannableStringBuilder(String.valueOf(i)));
        SkuStockCallback skuStockCallback = goodsNumChangeView.listener;
        if (skuStockCallback == null) {
            return;
        }
        PmsSkuStock pmsSkuStock = goodsNumChangeView.sku;
        if (pmsSkuStock == null) {
            pmsSkuStock = new PmsSkuStock();
        }
        skuStockCallback.onStockChanged(i, pmsSkuStock);
    }

    /**
     * All four fields are replaced, so passing null clears the previous sku, callbacks or cart id.
     */
    public final void setData(PmsSkuStock sku, SkuStockCallback onGoodsNumChangedListener, ValueCallback<Integer> minClickListener, Integer cartId) {

        this.sku = sku;
        this.listener = onGoodsNumChangedListener;
        this.minClickListener = minClickListener;
        this.cartId = cartId;
    }

    public final Integer getCartId() {
        return this.cartId;
    }

    public final SkuStockCallback getListener() {
        return this.listener;
    }

    public final ValueCallback<Integer> getMinClickListener() {
        return this.minClickListener;
    }

    public final PmsSkuStock getSku() {
        return this.sku;
    }

    public final void setCartId(Integer num) {
        this.cartId = num;
    }

    /**
     * Sets the text directly without notifying the listener, so callers can show a count without a
     * callback firing.
     */
    public final void setGoodsNum(String str) {
        this.numView.setText(str);
    }

    public final void setListener(SkuStockCallback skuStockCallback) {
        this.listener = skuStockCallback;
    }

    public final void setMinClickListener(ValueCallback<Integer> minClickListener) {
        this.minClickListener = minClickListener;
    }

    public final void setSku(PmsSkuStock pmsSkuStock) {
        this.sku = pmsSkuStock;
    }

    public final void setupMinNum(int i) {
        this.minNum = i;
    }
}
