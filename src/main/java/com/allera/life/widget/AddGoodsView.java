/*
 * Compound view that inflates widget_add_goods and exposes its add-to-cart image, its
 * GoodsNumChangeView quantity stepper and its spec-toggle text as fields. A tap on the add-cart
 * image runs whatever EmptyCallback was last passed to setupListener, and does nothing if none was
 * set. The stepper is configured here so its count can go down to zero.
 */
package com.allera.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allera.life.R;
import config.EmptyCallback;

public final class AddGoodsView extends FrameLayout {
    public final ImageView addCartView;
    public final GoodsNumChangeView goodsNumView;
    public final TextView specToggleView;
    public EmptyCallback listener;

    public AddGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddGoodsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_add_goods, this, true);
        View findViewById = findViewById(R.id.iv_add_cart);
        this.addCartView = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.goods_num_view);
        GoodsNumChangeView goodsNumChangeView = (GoodsNumChangeView) findViewById2;
        this.goodsNumView = goodsNumChangeView;
        // With a minimum of 0 the stepper's decrement goes from 1 to 0 and only stops at 0,
        // instead of stopping at the default minimum of 1.
        goodsNumChangeView.setupMinNum(0);
        View specToggle = findViewById(R.id.tv_spec_toggle);
        this.specToggleView = (TextView) specToggle;
        // Stores Boolean false as the toggle view's tag; this class never reads it back.
        specToggle.setTag(false);
        this.addCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddGoodsView.onAddCartClick(AddGoodsView.this, view);
            }
        });
    }

    /**
     * The listener is read at click time, so setupListener may be called at any point after
     * construction and the latest callback wins.
     */
    public static final void onAddCartClick(AddGoodsView addGoodsView, View view) {
        EmptyCallback emptyCallback = addGoodsView.listener;
        if (emptyCallback != null) {
            emptyCallback.execute();
        }
    }

    public final void setupListener(EmptyCallback emptyCallback) {
        this.listener = emptyCallback;
    }
}
