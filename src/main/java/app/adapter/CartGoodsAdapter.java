/*
 * Renders cart lines from CartGoodsModel into item_cart_goods rows: the name with an optional
 * deduction icon, a checkbox state, a rounded thumbnail, prices, a quantity stepper and a discount
 * summary. The optType field drives the row: values "0" and "1" are editable, and any other value
 * dims the row and replaces the stepper with an error text. Quantity changes are not handled here;
 * each row's GoodsNumChangeView receives the two constructor callbacks together with the cart item
 * id. buildDiscountText turns a ladder or full-reduction promotion into colored spannable text.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.library.widget.DrawableTextView;
import com.allera.life.LifeApp;
import com.allera.life.R;
import com.allera.life.model.CartGoodsModel;
import com.allera.life.model.PmsProductFullReduction;
import com.allera.life.model.PmsProductLadder;
import com.allera.life.model.PmsSkuStock;
import com.allera.life.widget.GoodsNumChangeView;

import config.SkuStockCallback;
import config.ValueCallback;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppHelperKt;
import app.util.BaseViewHolderKt;
import util.DensityUtil;
import util.PriceFormatter;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Objects;

public final class CartGoodsAdapter extends BaseQuickAdapter<CartGoodsModel, BaseViewHolder> {

    /**
     * Both callbacks are handed unchanged to every row's GoodsNumChangeView in convert.
     */
    public SkuStockCallback changedListener;
    public ValueCallback<Integer> minClick;
    /**
     * Built once in the constructor and applied to every thumbnail load.
     */
    public final RequestOptions requestOptions;
    /**
     * Ladder discounts are divided by this, so a stored 85 becomes 8.5.
     */
    public BigDecimal divisor = new BigDecimal(10);

    public CartGoodsAdapter(@NotNull SkuStockCallback changedListener, @NotNull ValueCallback<Integer> minClick) {
        super(R.layout.item_cart_goods);
        this.changedListener = changedListener;
        this.minClick = minClick;
        // Center-crops first, then rounds the corners by 5dp; requireNonNull throws if the
        // application context is not yet set when the adapter is built.
        this.requestOptions = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCorners((int) DensityUtil.INSTANCE.dpToPx(5f, Objects.requireNonNull(LifeApp.Companion.getAppContext())))
                )
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull CartGoodsModel item) {
        AppHelperKt.logShow$default("convert:" + item.getProductName() + "--" + item.getOptType(), null, null, 6, null);
        // Only an optType of "0" or "1" allows changing the count; null or any other value gives
        // false and the half alpha used below.
        boolean canChangeCount = ArraysKt.contains(new String[]{"0", "1"}, item.getOptType());
        float alpha = canChangeCount ? 1.0f : 0.5f;
        holder.setText(R.id.tv_goods_name, item.getProductName() + " " + item.getSkuName());
        // Setting null when the flag is not "Y" clears an icon left from a recycled row.
        Drawable drawableDeduction = Intrinsics.areEqual(item.getDeduction(), "Y") ? ContextCompat.getDrawable(this.getContext(), R.drawable.ic_deduction) : null;
        DrawableTextView goodsNameTextView = holder.getView(R.id.tv_goods_name);
        goodsNameTextView.setCompoundDrawables(drawableDeduction, null, null, null);

        String optType = item.getOptType();
        // "1" shows a checked box, "0" an unchecked one, and any other value, null included, a
        // disabled one.
        int drawableRes = Intrinsics.areEqual(optType, "1") ? R.drawable.ic_checkbox_checked : (Intrinsics.areEqual(optType, "0") ? R.drawable.ic_checkbox_unchecked : R.drawable.ic_checkbox_disabled);
        holder.setImageResource(R.id.iv_goods_checked, drawableRes);


        ImageView imageGoods = holder.getView(R.id.iv_goods);
        ImageView ivVip = holder.getView(R.id.iv_vip);
        // the trailing mask marks which parameters take their default values
        String skuPicUrl = PriceFormatter.orEmptyDefault(PriceFormatter.INSTANCE, item.getSkuPic() == null ? "" : item.getSkuPic(), 60, false, LifeApp.Companion.getAppContext(), 4, null);
        Glide.with(this.getContext()).load(skuPicUrl).apply(this.requestOptions).into(imageGoods);

        TextView tvMemberPrice = holder.getView(R.id.tv_member_price);
        // tv_member_price shows the SKU original price with its unit; a null price is treated as 0
        // and a null unit as empty.
        tvMemberPrice.setText(PriceFormatter.buildPriceTextDefault(PriceFormatter.INSTANCE, item.getSkuOriginalPrice() == null ? 0 : item.getSkuOriginalPrice(), item.getSkuStandards() == null ? "" : item.getSkuStandards(), null, 12, 14, false, false, 100, null));

        TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
        // areEqual is null-safe, so two null prices count as equal and hide the struck-through
        // price and the VIP icon.
        if (Intrinsics.areEqual(item.getSkuOriginalPrice(), item.getSkuPmsPrice())) {
            tvOriginPrice.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
        } else {
            tvOriginPrice.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            tvOriginPrice.setText("¥" + PriceFormatter.INSTANCE.formatCents(item.getSkuPmsPrice() == null ? 0 : item.getSkuPmsPrice()) + "/" + (item.getSkuStandards() == null ? "" : item.getSkuStandards()));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        GoodsNumChangeView numChangeView = holder.getView(R.id.goods_num_view);
        // A null pay number shows 1, and null SKU or product ids are sent as -1.
        numChangeView.setGoodsNum(item.getPayNum() == null ? "1" : item.getPayNum().toString());
        // only skuId and productId are given; the mask leaves the other fields at their defaults
        numChangeView.setData(new PmsSkuStock(item.getSkuId() == null ? -1 : item.getSkuId(), "", "", 0, item.getProductId() == null ? -1 : item.getProductId(), "0", null, "", 0), this.changedListener, this.minClick, item.getId());

        // With neither promotion, the actual price and the description are hidden; when both
        // exist, buildDiscountText uses only the ladder.
        if (item.getPmsProductLadder() == null && item.getPmsProductFullReduction() == null) {
            holder.setGone(R.id.tv_actual_price, true);
            holder.setGone(R.id.tv_discount_des, true);
        } else {
            holder.setVisible(R.id.tv_actual_price, true);
            holder.setVisible(R.id.tv_discount_des, true);
            TextView tvActualPrice = holder.getView(R.id.tv_actual_price);
            tvActualPrice.setText("预计到手价：¥ " + PriceFormatter.INSTANCE.formatCents(item.getSkuActualPrice() == null ? 0 : item.getSkuActualPrice()) + "/" + (item.getSkuStandards() == null ? "" : item.getSkuStandards()));
            TextView textView = holder.getView(R.id.tv_discount_des);
            textView.setText(buildDiscountText(item.getPmsProductLadder(), item.getPmsProductFullReduction()));
        }

        // Locked rows show optTypeName in tv_err instead of the stepper, so their quantity cannot
        // be changed from the row.
        if (canChangeCount) {
            holder.setGone(R.id.tv_err, true);
            holder.setVisible(R.id.goods_num_view, true);
        } else {
            holder.setVisible(R.id.tv_err, true);
            holder.setText(R.id.tv_err, item.getOptTypeName());
            holder.setGone(R.id.goods_num_view, true);
        }
        // Alpha is set to 1 or 0.5 on every bind, so a recycled row does not keep the dim state of
        // its previous item.
        BaseViewHolderKt.setViewAlpha(holder, R.id.iv_goods, alpha);
        BaseViewHolderKt.setViewAlpha(holder, R.id.tv_goods_name, alpha);
        BaseViewHolderKt.setViewAlpha(holder, R.id.tv_member_price, alpha);
        BaseViewHolderKt.setViewAlpha(holder, R.id.iv_vip, alpha);
        BaseViewHolderKt.setViewAlpha(holder, R.id.tv_origin_price, alpha);
        BaseViewHolderKt.setViewAlpha(holder, R.id.tv_actual_price, alpha);
    }

    /**
     * Ladder promotions take precedence over full-reduction ones, and when both are null an empty
     * builder is returned. Example: a ladder with count 3 and discount 85 yields the count 3 plus
     * a unit, then 8.5 formatted by PriceFormatter plus a unit, with these two variable parts
     * colored by the spans.
     */
    public final SpannableStringBuilder buildDiscountText(PmsProductLadder pmsProductLadder, PmsProductFullReduction pmsProductFullReduction) {
        String fillCond, discount;
        PriceFormatter priceFormatter;
        if (pmsProductLadder != null) {
            // A null discount counts as 0; DECIMAL32 limits the division to seven significant
            // digits, so non-terminating results do not throw.
            BigDecimal bigDecimal = (new BigDecimal(pmsProductLadder.getDiscount() == null ? 0 : pmsProductLadder.getDiscount())).divide(divisor, MathContext.DECIMAL32);
            double discountRatio = bigDecimal.doubleValue();
            fillCond = pmsProductLadder.getCount() + "件";
            discount = PriceFormatter.formatPriceDefault(PriceFormatter.INSTANCE, discountRatio, null, 2, null) + "折";
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("满");
            builder.append(fillCond, getCountSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("打");
            builder.append(discount, getDiscountSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        } else if (pmsProductFullReduction != null) {
            priceFormatter = PriceFormatter.INSTANCE;
            // Both amounts go through formatCents with null read as 0, and the text places them as
            // threshold and then reduction, each followed by a currency word.
            String fullStr = priceFormatter.formatCents(pmsProductFullReduction.getFullPrice() == null ? 0 : pmsProductFullReduction.getFullPrice());
            discount = priceFormatter.formatCents(pmsProductFullReduction.getReducePrice() == null ? 0 : pmsProductFullReduction.getReducePrice());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("满");
            builder.append(fullStr, getCountSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("元减");
            builder.append(discount, getDiscountSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("元");
            return builder;
        }
        return new SpannableStringBuilder("");
    }

    /**
     * Both spans use the same color; getCountSpan and getDiscountSpan return these shared
     * instances rather than new ones.
     */
    public ForegroundColorSpan countSpan = new ForegroundColorSpan(Color.parseColor("#6633cc"));

    public final ForegroundColorSpan getCountSpan() {
        return countSpan;
    }

    public ForegroundColorSpan discountSpan = new ForegroundColorSpan(Color.parseColor("#6633cc"));

    public final ForegroundColorSpan getDiscountSpan() {
        return discountSpan;
    }
}
