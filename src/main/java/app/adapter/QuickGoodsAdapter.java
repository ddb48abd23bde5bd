/*
 * Shows quick-order products with their name, a price or multi-spec label, and the total quantity
 * chosen across their SKUs. The counts come from a SparseIntArray keyed by SKU id and held by
 * reference. Products with chosen items get a selected background, white text and an "xN" badge.
 * updateNumArray swaps in a new map and redraws every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.QuickProduct;

import kotlin.text.StringsKt;

import util.PriceFormatter;

/**
 * 快速下单页面商品的适配器
 * */
public final class QuickGoodsAdapter
  extends BaseQuickAdapter<QuickProduct, BaseViewHolder> {

    /**
     * Maps SKU id to chosen quantity; convert reads only the keys that appear in a product's
     * skuIds.
     */
    public SparseIntArray skuCounts;

    public QuickGoodsAdapter(SparseIntArray skuCounts) {
        super(R.layout.item_quick_goods, null);
        this.skuCounts = skuCounts;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, QuickProduct quickProductModel) {
        boolean multiSpec;
        int totalNum;
        String name = quickProductModel.getName();
        baseViewHolder.setText(R.id.tv_goods_name, name == null ? "" : name);
        String skuIds = quickProductModel.getSkuIds();
        if (skuIds == null) {
            multiSpec = false;
        } else {
            // A comma in skuIds marks several SKUs, so "11,12" is multi-spec and "11" is not.
            multiSpec = StringsKt.contains(skuIds, ",", false);
        }
        String skuIds2 = quickProductModel.getSkuIds();
        if (skuIds2 == null) {
            totalNum = 0;
        } else {
            totalNum = 0;
            // Sum the selected counts of every sku of this product
            for (String skuId : StringsKt.split(skuIds2, new String[]{","}, false, 0)) {
                if (!StringsKt.isBlank(skuId)) {
                    // An id that is not a number maps to key -1 and counts only if -1 is present.
                    // With skuIds "11,12" and counts {11: 2, 12: 3} the total is 5.
                    if (this.skuCounts.indexOfKey(StringsKt.toIntOrNull(skuId) == null ? -1 : StringsKt.toIntOrNull(skuId).intValue()) >= 0) {
                        totalNum += this.skuCounts.get(StringsKt.toIntOrNull(skuId) == null ? -1 : StringsKt.toIntOrNull(skuId).intValue());
                    }
                }
            }
        }
        // Multi-spec products show "多规格 >" instead of a price; otherwise the price goes through
        // formatCents with a null price treated as 0.
        baseViewHolder.setText(R.id.tv_price, multiSpec ? "多规格 >" : "¥" + PriceFormatter.INSTANCE.formatCents(quickProductModel.getPrice() == null ? 0 : quickProductModel.getPrice().intValue()));
        int textColor = R.color.color_7F65F3;
        // A positive total shows "x" plus the total, the selected background and white text;
        // otherwise the badge is hidden and color_7F65F3 is kept.
        if (totalNum > 0) {
            baseViewHolder.setVisible(R.id.tv_num, true);
            baseViewHolder.setText(R.id.tv_num, "x" + totalNum);
            baseViewHolder.setBackgroundResource(R.id.container, R.drawable.sp_quick_order_selected);
            textColor = R.color.white;
        } else {
            baseViewHolder.setGone(R.id.tv_num, true);
            baseViewHolder.setBackgroundResource(R.id.container, R.drawable.sp_quick_order_unselected);
        }
        baseViewHolder.setTextColorRes(R.id.tv_goods_name, textColor);
        baseViewHolder.setTextColorRes(R.id.tv_price, textColor);
    }


    /**
     * Every row is redrawn because any product's total may change when the map is replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateNumArray(SparseIntArray skuCounts) {
        this.skuCounts = skuCounts;
        notifyDataSetChanged();
    }
}
