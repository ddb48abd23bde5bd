/*
 * Binds each AreaModel to an item_area row: its texts, a logo loaded with Glide, an optional
 * main-product line and a strip of product thumbnails built from a comma-separated URL string.
 * Rows are recycled, so every view is set on each bind, including empty text and a transparent
 * divider.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.AreaModel;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import util.DensityUtil;

import org.jetbrains.annotations.NotNull;

public final class AreaAdapter extends BaseQuickAdapter<AreaModel, BaseViewHolder> {
    public AreaAdapter() {
        // Passing null as the data list starts the adapter with no items.
        super(R.layout.item_area, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull AreaModel item) {
        holder.setText(R.id.tv_area_name, item.getDeptName());
        holder.setText(R.id.tv_area_address, item.getAddress());
        Glide.with(getContext()).load(item.getLogo()).into((ImageView) holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_des, item.getIntroduction());

        CharSequence mainProduct = item.getMainProduct();
        boolean mainProductIsEmpty;
        // A null or empty main product empties tv_products, so a recycled row loses its old text.
        if (mainProduct == null || mainProduct.length()  == 0) {
            mainProductIsEmpty = true;
        } else {
            mainProductIsEmpty = false;
        }
        if (!mainProductIsEmpty) {
            holder.setText(R.id.tv_products, "主营商品：" + item.getMainProduct());
        } else {
            holder.setText(R.id.tv_products, "");
        }

        String mainProductImg = item.getMainProductImg();

        Iterable<String> split;
        if (mainProductImg == null) {
            split = null;
        } else {
            // Splits on every comma with no limit, so "a.jpg,b.jpg" yields two URLs and two
            // thumbnails.
            split = StringsKt.split(mainProductImg, new String[]{","}, false, 0);
        }

        Iterable<String> iterable = split;
        if (iterable == null) {
            // A null image string falls back to an empty list, so the loop below adds nothing.
            iterable = new ArrayList<>();
        }

        LinearLayoutCompat layoutImg = holder.getView(R.id.layout_img);
        // Clears thumbnails left from the row this holder showed before; without this, images
        // would pile up across binds.
        layoutImg.removeAllViews();
        // Each thumbnail is a 50dp square, converted to pixels for this context.
        int width = (int) DensityUtil.INSTANCE.dpToPx(50f, getContext());


        for (String url : iterable) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(url).into(imageView);
            layoutImg.addView(imageView, new LinearLayoutCompat.LayoutParams(width, width));
        }

        holder.setBackgroundColor(R.id.divider, item.getShowDivider() ? Color.parseColor("#eeeeee") : Color.TRANSPARENT);
    }
}
