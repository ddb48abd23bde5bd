/*
 * Binds home-feed items to one row layout that holds both a goods group and a live group, choosing
 * between them by the item's push type. Push type 1 shows the goods group: cover, optional
 * real-icon overlay, stock-based dimming with a sold-out badge, price from the first SKU, and a
 * deduction icon. Push type 4 shows the live group with cover, title and description. Any other
 * type returns without changing the row. Both image option sets are built once in the constructor
 * and reused on every bind.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.library.widget.DrawableTextView;
import com.allera.life.LifeApp;
import com.allera.life.R;
import com.allera.life.model.PmsProductResponse;
import com.allera.life.model.PmsSkuStock;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import util.DensityUtil;
import util.PriceFormatter;

import java.util.List;
import java.util.Objects;

/**
 * 首页列表适配器（混合商品、直播）
 * */
public final class IndexGoodsAdapter
  extends BaseQuickAdapter<PmsProductResponse, BaseViewHolder> {

    /**
     * Applied to both the real-icon overlay and the goods cover, while liveOptions is used only
     * for the live cover; the constructor currently gives both the same settings.
     */
    public final RequestOptions goodsOptions;
    public final RequestOptions liveOptions;

    /**
     * Both option sets apply CenterCrop first, then round only the top two corners by 5dp (converted to
     * px), leaving the bottom corners square.
     */
    public IndexGoodsAdapter() {
        super(R.layout.item_index_goods, null);
        this.goodsOptions = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new Transformation[]{
          new CenterCrop(),
          new GranularRoundedCorners(DensityUtil.INSTANCE.dpToPx(5.0f, LifeApp.Companion.getAppContext()), DensityUtil.INSTANCE.dpToPx(5.0f, LifeApp.Companion.getAppContext()),
            0.0f, 0.0f)}
        ));
        this.liveOptions = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new Transformation[]{
          new CenterCrop(),
          new GranularRoundedCorners(DensityUtil.INSTANCE.dpToPx(5.0f, LifeApp.Companion.getAppContext()), DensityUtil.INSTANCE.dpToPx(5.0f, LifeApp.Companion.getAppContext()),
            0.0f, 0.0f)}
        ));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PmsProductResponse product) {
        int totalStock;
        boolean hasRealIcon;
        Integer pushType = product.getPushType();
        // Every push type other than 1 takes this branch, and only type 4 draws anything in it.
        if (pushType == null || pushType.intValue() != 1) {
            Integer pushType2 = product.getPushType();
            if (pushType2 != null && pushType2.intValue() == 4) {
                // The sold-out badge is hidden here because a recycled row that last showed a
                // sold-out product would otherwise keep the badge over the live cover.
                baseViewHolder.setGone(R.id.iv_sold_out, true);
                baseViewHolder.setGone(R.id.group_goods, true);
                baseViewHolder.setVisible(R.id.group_live, true);
                Glide.with(getContext()).load(product.getImg()).apply(this.liveOptions).into((ImageView) baseViewHolder.getView(R.id.iv_live_cover));
                baseViewHolder.setText(R.id.tv_live_title, product.getTitle());
                baseViewHolder.setText(R.id.tv_live_des, product.getDescribe());
                return;
            }
            return;
        }
        baseViewHolder.setGone(R.id.group_live, true);
        baseViewHolder.setVisible(R.id.group_goods, true);
        final ImageView goodsCover = baseViewHolder.getView(R.id.iv_goods_cover);
        final ImageView ivSoldOut = baseViewHolder.getView(R.id.iv_sold_out);
        final ImageView ivBorder = baseViewHolder.getView(R.id.iv_border);
        // A null or empty real icon hides the border view and clears hasRealIcon, so the stock
        // step below leaves that view's alpha untouched.
        if (product.getRealIcon() == null || product.getRealIcon().length() == 0) {
            hasRealIcon = false;
            ivBorder.setVisibility(View.GONE);
        } else {
            hasRealIcon = true;
            ivBorder.setVisibility(View.VISIBLE);
            Glide.with(getContext())
              .load(product.getRealIcon())
              .apply(this.goodsOptions)
              .into(ivBorder);
        }
        Glide.with(getContext()).load(product.getGraph()).apply(this.goodsOptions).into(goodsCover);
        // Stock is summed over all SKUs, so one SKU in stock is enough to count as available; for
        // stocks 3, 0 and 2 the total is 5, and a null list gives 0.
        List<PmsSkuStock> pmsSkuStockList = product.getPmsSkuStockList();
        if (pmsSkuStockList == null) {
            totalStock = 0;
        } else {
            totalStock = 0;
            for (PmsSkuStock pmsSkuStock : pmsSkuStockList) {
                totalStock += pmsSkuStock.getStock();
            }
        }
        // A total of zero or less dims the cover (and the border, if shown) to 0.2 and shows the
        // badge. The else branch restores alpha 1.0 and hides the badge, which recycled rows need.
        if (totalStock <= 0) {
            goodsCover.setAlpha(0.2f);
            if (hasRealIcon) {
                ivBorder.setAlpha(0.2f);
            }
            ivSoldOut.setVisibility(View.VISIBLE);
        } else {
            goodsCover.setAlpha(1.0f);
            if (hasRealIcon) {
                ivBorder.setAlpha(1.0f);
            }
            ivSoldOut.setVisibility(View.GONE);
        }
        List<PmsSkuStock> stockList = product.getPmsSkuStockList();
        // Price text and the add-cart button appear only when at least one SKU exists; the first
        // SKU supplies the price and standards, and null standards become "".
        if (!(stockList == null || stockList.isEmpty())) {
            TextView textView = baseViewHolder.getView(R.id.tv_price);
            PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
            int price = product.getPmsSkuStockList().get(0).getPrice();
            String standards = product.getPmsSkuStockList().get(0).getStandards();
            textView.setText(PriceFormatter.buildPriceTextDefault(priceFormatter, price, standards == null ? "" : standards, null, 0, 0, false, true, 60, null));
            baseViewHolder.setVisible(R.id.iv_add_cart, true);
        } else {
            baseViewHolder.setGone(R.id.iv_add_cart, true);
        }
        baseViewHolder.setText(R.id.tv_goods_title, product.getName());
        // Only an exact "Y" deduction flag gets the left icon; any other value passes null, which
        // clears an icon left by an earlier bind.
        Drawable drawable = Objects.equals(product.getDeduction(), "Y")
          ? ContextCompat.getDrawable(getContext(), R.drawable.ic_deduction)
          : null;
        ((DrawableTextView) baseViewHolder.getView(R.id.tv_goods_title)).setCompoundDrawables(drawable, null, null, null);
    }
}
