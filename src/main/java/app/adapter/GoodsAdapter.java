/*
 * Binds product cards, each showing a name, cover, promotion label and price, plus an add-to-cart
 * button, a quantity stepper or a sold-out mark. convert first resets a recycled holder to the
 * in-stock look and applies sold-out styling from the summed stock. It then splits on SKU count:
 * one SKU gets an inline stepper, and several get a collapsible container filled by addSpecRows.
 * Both paths read cartCounts, keyed by SKU id, to decide whether a stepper appears. setCartCounts
 * swaps that map and rebinds everything, while toggleExpanded flips one product's flag and rebinds
 * its row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.library.widget.DrawableTextView;
import com.allera.life.LifeApp;
import com.allera.life.R;
import com.allera.life.model.PmsExpand;
import com.allera.life.model.PmsProduct;
import com.allera.life.model.PmsProductFullReduction;
import com.allera.life.model.PmsProductLadder;
import com.allera.life.model.PmsSkuStock;
import com.allera.life.widget.GoodsNumChangeView;

import util.DensityUtil;
import util.PriceFormatter;
import config.SkuStockCallback;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collection;
import java.util.List;

public final class GoodsAdapter extends BaseQuickAdapter<PmsProduct, BaseViewHolder> {

    /**
     * These Glide options are shared by the cover and the border icon. They center-crop first,
     * then round the corners by 5 dp converted to pixels.
     */
    public final RequestOptions imageOptions;
    public ForegroundColorSpan discountSpan;
    public ForegroundColorSpan countSpan;
    /**
     * This is the divisor that turns a stored ladder discount into the displayed ratio in
     * buildPromoLabel, e.g. 85 / 10 = 8.5.
     */
    public BigDecimal discountBase;
    /**
     * Maps a SKU id to its cart quantity. The presence of a key, not its value, decides whether a
     * stepper is shown for that SKU.
     */
    public SparseIntArray cartCounts;
    public SkuStockCallback changeListener;

    public GoodsAdapter(SparseIntArray numArray, SkuStockCallback changedListener) {
        this(numArray, changedListener, null);
    }

    /**
     * list may be null, which is what the two-argument constructor passes.
     */
    public GoodsAdapter(SparseIntArray numArray, SkuStockCallback changedListener, List<PmsProduct> list) {
        super(R.layout.item_classic_goods, list);
        this.cartCounts = numArray;
        this.changeListener = changedListener;
        Context context = LifeApp.Companion.getAppContext();
        // checkNotNull throws if the application context is not yet available, so the adapter must
        // be built after it is set.
        Intrinsics.checkNotNull(context);
        this.imageOptions = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCorners((int) DensityUtil.INSTANCE.dpToPx(5f, context))
                )
        );

        this.discountBase = new BigDecimal(10);
        int countColor = Color.parseColor("#6633cc");
        this.countSpan = new ForegroundColorSpan(countColor);
        int discountColor = Color.parseColor("#6633cc");
        this.discountSpan = new ForegroundColorSpan(discountColor);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PmsProduct datum) {
        holder.setText(R.id.tv_goods_name, datum.getName());
        datum.getPmsSkuStockList().size();
        ImageView goodsCover = holder.getView(R.id.iv_goods_cover);
        ImageView ivBorder = holder.getView(R.id.iv_border);
        PmsExpand expand = datum.getExpand();
        CharSequence borderIcon = expand == null ? null : expand.getIcon();
        // The border overlay is shown only when the expand data carries a non-empty icon. A null
        // expand or an empty icon hides it.
        boolean isShowBorder = borderIcon != null && borderIcon.length() != 0;
        String coverUrl = PriceFormatter.orEmptyDefault(PriceFormatter.INSTANCE, datum.getGraph(), 60, false,
                LifeApp.Companion.getAppContext(), 4, null);
        if (isShowBorder) {
            ivBorder.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(datum.getExpand() == null ? null : datum.getExpand().getIcon())
                    .apply(imageOptions).into(ivBorder);
        } else {
            ivBorder.setVisibility(View.GONE);
        }
        Glide.with(getContext())
                .load(coverUrl)
                .apply(imageOptions)
                .into(goodsCover);

        LinearLayout specContainer = holder.getView(R.id.layout_specs);
        // Holders are recycled, so spec rows from a previously bound product are removed here
        // before any new rows are added. addSpecRows only appends.
        specContainer.removeAllViews();

        String goodsName = datum.getName();
        // With exactly one SKU, its name is appended to the product name, e.g. "Milk" and "1L"
        // show as "Milk 1L".
        if (datum.getPmsSkuStockList().size() == 1) {
            goodsName += " " + datum.getPmsSkuStockList().get(0).getName();
        }

        holder.setText(R.id.tv_goods_name, goodsName);
        Drawable left = null;
        // The deduction icon goes to the left of the name only when deduction is "Y". Otherwise
        // null is passed, which clears an icon left over from an earlier binding.
        if (Intrinsics.areEqual(datum.getDeduction(), "Y")) {
            left = ContextCompat.getDrawable(getContext(), R.drawable.ic_deduction);
        }
        DrawableTextView nameView = holder.getView(R.id.tv_goods_name);
        nameView.setCompoundDrawables(left, null, null, null);

        Collection<PmsProductLadder> pmsProductLadders = datum.getPmsProductLadders();
        // A ladder discount wins over a full reduction, and only the first entry of either list is
        // shown. With neither, the label is set to empty text so a recycled row shows nothing
        // stale.
        if (!(pmsProductLadders == null || pmsProductLadders.isEmpty())) {
            if (!datum.getPmsSkuStockList().isEmpty()) {
                datum.getPmsSkuStockList().get(0).getStandards();
            }

            SpannableStringBuilder spannableStringBuilder = buildPromoLabel(datum.getPmsProductLadders().get(0), null);
            holder.setText(R.id.tv_ladder, spannableStringBuilder);
        } else {
            Collection<PmsProductFullReduction> reductions = datum.getPmsProductFullReductions();
            if (!(reductions == null || reductions.isEmpty())) {
                PmsProductFullReduction reduction = datum.getPmsProductFullReductions().get(0);
                SpannableStringBuilder spannableStringBuilder = buildPromoLabel(null, reduction);

                holder.setText(R.id.tv_ladder, spannableStringBuilder);
            } else {
                holder.setText(R.id.tv_ladder, "");
            }
        }

        // The card is reset to the in-stock look first, because a recycled holder may still carry
        // the sold-out state and dimmed alpha of another product.
        holder.setGone(R.id.iv_add_cart, false);
        holder.setGone(R.id.iv_sold_out, true);
        holder.setGone(R.id.goods_num_input, false);
        goodsCover.setAlpha(1.0f);
        if (isShowBorder) {
            ivBorder.setAlpha(1.0f);
        }

        // Stock is summed over all SKUs, so a product counts as sold out only when the total is
        // zero or less. For example, SKUs holding 0 and 3 give 3, which keeps the card active.
        int totalStock = 0;
        for (PmsSkuStock stock : datum.getPmsSkuStockList()) {
            totalStock += stock.getStock();
        }
        if (totalStock <= 0) {
            holder.setGone(R.id.iv_add_cart, true);
            holder.setGone(R.id.iv_sold_out, false);
            holder.setGone(R.id.goods_num_input, true);
            goodsCover.setAlpha(0.3f);
            if (isShowBorder) {
                ivBorder.setAlpha(0.3f);
            }
        }

        if (!datum.getPmsSkuStockList().isEmpty()) {
            boolean singleSpec = datum.getPmsSkuStockList().size() == 1 ? true : false;
            int originPrice = datum.getPmsSkuStockList().get(0).getPrice();
            // The card price comes from the first SKU only. A null member price counts as 0, so
            // the origin price and strike line appear unless the regular price is also 0.
            int vipPrice = datum.getPmsSkuStockList().get(0).getMemberPrice() == null ? 0 : datum.getPmsSkuStockList().get(0).getMemberPrice();

            // When the regular and member prices match, only one price is shown, and the origin
            // price, its line and the VIP badge are hidden.
            boolean onlyShowFirstPrice = originPrice == vipPrice;

            if (onlyShowFirstPrice) {
                holder.setGone(R.id.tv_origin_price, true);
                holder.setGone(R.id.view_line, true);
                holder.setGone(R.id.iv_vip, true);
            } else {
                holder.setVisible(R.id.tv_origin_price, true);
                holder.setVisible(R.id.view_line, true);
                holder.setVisible(R.id.iv_vip, true);
                String originPriceText = "¥" + PriceFormatter.INSTANCE.formatCents(originPrice);
                holder.setText(R.id.tv_origin_price, originPriceText);
            }

            // The big price is the member price unless both prices match. A single SKU uses its
            // standards as the suffix, and several SKUs use the fixed suffix " 起" instead.
            CharSequence price = PriceFormatter.buildPriceTextDefault(PriceFormatter.INSTANCE,
                    onlyShowFirstPrice ? originPrice : vipPrice,
                    singleSpec ? datum.getPmsSkuStockList().get(0).getStandards() : " 起",
                    null, 12, 14,
                    singleSpec, false, 68, null
            );

            TextView priceView = holder.getView(R.id.tv_price);
            priceView.setText(price);

            //单规格
            if (datum.getPmsSkuStockList().size() == 1) {
                holder.setGone(R.id.tv_spec_toggle, true);
                holder.setGone(R.id.layout_specs, true);
                int skuId = datum.getPmsSkuStockList().get(0).getId();

                // A key that is present switches an in-stock row to the stepper even when its
                // count is 0, and the stepper's minimum is 0. A sold-out row keeps its sold-out state.
                if (cartCounts.indexOfKey(skuId) >= 0 && totalStock > 0) {
                    holder.setGone(R.id.iv_add_cart, true);
                    holder.setVisible(R.id.goods_num_input, true);

                    GoodsNumChangeView changeView = holder.getView(R.id.goods_num_input);
                    // The key is known to be present here, so get returns the stored count, which
                    // may be 0.
                    changeView.setGoodsNum(String.valueOf(cartCounts.get(skuId)));
                    changeView.setupMinNum(0);
                    GoodsNumChangeView.setDataDefault(changeView, datum.getPmsSkuStockList().get(0), changeListener, null, null, 12, null);
                } else {
                    // Without a cart entry, the add button shows only for an in-stock product. A
                    // sold-out product keeps it hidden from the earlier sold-out step.
                    holder.setVisible(R.id.iv_add_cart, totalStock > 0);
                    holder.setGone(R.id.goods_num_input, true);
                }
            } else { //多规格
                holder.setVisible(R.id.tv_spec_toggle, true);
                String toggleText;
                // The expanded flag lives on the product model, so it survives view recycling.
                // toggleExpanded flips it.
                if (datum.getExpanded()) {
                    holder.setVisible(R.id.layout_specs, true);
                    toggleText = "收起";
                } else {
                    holder.setGone(R.id.layout_specs, true);
                    toggleText = "选规格";
                }
                holder.setText(R.id.tv_spec_toggle, toggleText);

                // Multi-SKU cards never show the card-level add button or stepper. Their cart
                // controls live on each spec row instead.
                holder.setGone(R.id.iv_add_cart, true);
                holder.setGone(R.id.goods_num_input, true);

                // Spec rows are built on every bind, collapsed or not; only the container's
                // visibility hides them. The empty title makes each spec name start with a space.
                addSpecRows(holder.getView(R.id.layout_specs), datum.getPmsSkuStockList(), "");
            }
        }
    }

    /**
     * Replaces the cart map rather than merging into it, then rebinds every row. This is how
     * stepper and add-button states pick up cart changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setCartCounts(@NotNull SparseIntArray numArray) {
        Intrinsics.checkNotNullParameter(numArray, "numArray");
        this.cartCounts = numArray;
        this.notifyDataSetChanged();
    }

    /**
     * Inflates one row per SKU into container, in list order, and appends it. The caller must
     * empty the container first. Within each row, the cart state is applied first and the sold-out
     * styling after it, so sold-out wins.
     */
    public final void addSpecRows(LinearLayout container, List<PmsSkuStock> stocks, String title) {
        for (PmsSkuStock stock : stocks) {
            final int skuId = stock.getId();
            View specView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_small_spec, null);
            boolean soldOut = stock.getStock() <= 0;
            TextView tvSpecName = specView.findViewById(R.id.tv_goods_spec_name);
            TextView tvPrice = specView.findViewById(R.id.tv_spec_price);
            TextView tvOriginPrice = specView.findViewById(R.id.tv_spec_origin_price);
            ImageView ivVip = specView.findViewById(R.id.iv_spec_vip);
            View lineView = specView.findViewById(R.id.view_spec_line);
            // originPrice holds the regular price. The member-price line is hidden only when a
            // non-null member price equals it.
            int originPrice = stock.getPrice();
            if (stock.getMemberPrice() != null && originPrice == stock.getMemberPrice()) {
                tvPrice.setText(PriceFormatter.buildPriceTextDefault(
                                PriceFormatter.INSTANCE,
                                stock.getPrice(), stock.getStandards(), null, 12, 14, false, false, 100,
                                null
                        )
                );
                tvOriginPrice.setVisibility(View.GONE);
                ivVip.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                tvOriginPrice.setVisibility(View.VISIBLE);
                ivVip.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                tvPrice.setText(
                        PriceFormatter.buildPriceTextDefault(
                                PriceFormatter.INSTANCE,
                                stock.getMemberPrice() == null ? 0 : stock.getMemberPrice(), stock.getStandards(), null, 12, 14,
                                false, false, 100,
                                null
                        )
                );
                tvOriginPrice.setText("¥" + PriceFormatter.INSTANCE.formatCents(stock.getPrice()));
            }
            // With an empty title, the name gets a leading space, e.g. "" and "Red" give " Red".
            String specName = title + " " + stock.getName();

            tvSpecName.setText(specName);

            container.addView(specView);

            // As on the card, the presence of the SKU id in cartCounts selects the stepper, whose
            // minimum is 0.
            boolean isAddedToCart = cartCounts.indexOfKey(skuId) >= 0;
            if (isAddedToCart) {
                ImageView addCart = specView.findViewById(R.id.iv_spec_add_cart);
                addCart.setVisibility(View.GONE);

                GoodsNumChangeView numberChangeView = specView.findViewById(R.id.goods_num_input);
                numberChangeView.setVisibility(View.VISIBLE);
                numberChangeView.setGoodsNum(String.valueOf(cartCounts.get(skuId)));
                numberChangeView.setupMinNum(0);
                GoodsNumChangeView.setDataDefault(numberChangeView, stock, changeListener, null, null, 12, null);
            } else {
                final ImageView addCart = specView.findViewById(R.id.iv_spec_add_cart);
                addCart.setVisibility(View.VISIBLE);
                final PmsSkuStock skuStock = stock;

                // Tapping add reports a change of 1 for this SKU through the listener. The adapter
                // does not touch cartCounts itself, so the row switches to a stepper only after a
                // rebind such as setCartCounts.
                addCart.setOnClickListener(v -> changeListener.onStockChanged(1, skuStock));
                GoodsNumChangeView numberChangeView = specView.findViewById(R.id.goods_num_input);
                numberChangeView.setVisibility(View.GONE);
            }

            // Sold out overrides the cart state set above. The add button becomes INVISIBLE,
            // keeping its space, and the stepper is hidden even if the SKU is in the cart. The
            // text, price, badge and line views are dimmed to 0.3.
            if (soldOut) {
                {
                    ImageView addCart = specView.findViewById(R.id.iv_spec_add_cart);
                    addCart.setVisibility(View.INVISIBLE);

                    GoodsNumChangeView numberChangeView = specView.findViewById(R.id.goods_num_input);
                    numberChangeView.setVisibility(View.GONE);

                    ImageView soldOutSpec = specView.findViewById(R.id.iv_spec_sold_out);
                    soldOutSpec.setVisibility(View.VISIBLE);

                    tvSpecName.setAlpha(0.3f);
                    tvPrice.setAlpha(0.3f);
                    ivVip.setAlpha(0.3f);
                    tvOriginPrice.setAlpha(0.3f);
                    lineView.setAlpha(0.3f);
                }
            }
        }
    }

    /**
     * Builds the promotion label from ladder, or from reduction when ladder is null. The count and
     * discount parts are colored by the two spans, and an empty builder is returned when both are
     * null.
     */
    public final SpannableStringBuilder buildPromoLabel(@Nullable PmsProductLadder ladder, @Nullable PmsProductFullReduction reduction) {
        if (ladder != null) {
            // A null discount becomes 0. The value is divided by discountBase with DECIMAL32
            // precision, e.g. 85 becomes 8.5, and that ratio is then formatted by PriceFormatter
            // with a fixed suffix.
            double discountRatio = new BigDecimal(ladder.getDiscount() == null ? 0 : ladder.getDiscount())
                    .divide(discountBase, MathContext.DECIMAL32)
                    .doubleValue();

            String countStr = ladder.getCount() + "件";
            String discountStr = PriceFormatter.formatPriceDefault(PriceFormatter.INSTANCE,
                    discountRatio, null,
                    2, null
            ) + "折";
            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append("满");
            // SPAN_INCLUSIVE_EXCLUSIVE does not extend the span over text appended at its end, so
            // the literal that follows stays uncolored.
            builder.append(countStr, getCountSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("打");
            builder.append(discountStr, getDiscountSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return builder;
        } else if (reduction != null) {
            // Both amounts go through formatCents, and a null amount is formatted as 0.
            String full = PriceFormatter.INSTANCE.formatCents(reduction.getFullPrice() == null ? 0 : reduction.getFullPrice());
            String reducePrice = PriceFormatter.INSTANCE.formatCents(reduction.getReducePrice() == null ? 0 : reduction.getReducePrice());
            //满1000元减100元

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("满");
            builder.append(full, getCountSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("元减");
            builder.append(reducePrice, getDiscountSpan(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("元");
            return builder;
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            return builder;
        }
    }

    /**
     * Returns the one span instance held by the adapter. The same instance is used in every label
     * built.
     */
    public final ForegroundColorSpan getCountSpan() {
        return this.countSpan;
    }


    public final ForegroundColorSpan getDiscountSpan() {
        return this.discountSpan;
    }

    /**
     * Flips the product's expanded flag in the data list and rebinds only that row. position must
     * be a valid index into getData(), or get throws.
     */
    public final void toggleExpanded(int position) {
        PmsProduct product = getData().get(position);
        getData().get(position).setExpanded(!product.getExpanded());
        this.notifyItemChanged(position);
    }
}
