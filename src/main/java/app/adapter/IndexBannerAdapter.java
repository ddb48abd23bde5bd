/*
 * Shows banner images in a carousel, loading each picture with Glide into a plain ImageView
 * created in code. onCreateHolder builds the view and BannerHolder keeps it. onBindView then picks
 * a placeholder by dialogStyle and loads the item's picture with shared crop-and-round options.
 * The adapter starts with an empty list, so entries arrive later through the BannerAdapter base.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.allera.life.R;
import com.allera.life.model.IndexBannerModel;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class IndexBannerAdapter extends BannerAdapter<IndexBannerModel, IndexBannerAdapter.BannerHolder> {
    public Context context;
    /**
     * Chooses between two placeholder drawables, one for the dialog variant and one for the
     * regular banner.
     */
    public boolean dialogStyle;
    public final RequestOptions imageOptions;

    public IndexBannerAdapter(Context context, boolean dialogStyle) {
        super(new ArrayList<>());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dialogStyle = dialogStyle;
        // RoundedCorners takes its radius in pixels, so 25 is not scaled by screen density, unlike
        // the dp-based radius in GoodsAdapter.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(new CenterCrop(), new RoundedCorners(25))
        );
        Intrinsics.checkNotNullExpressionValue(options, "bitmapTransform(\n       …dedCorners(25))\n        )");
        this.imageOptions = options;
    }

    @Override
    public void onBindView(BannerHolder holder, IndexBannerModel item, int position, int size) {
        int placeHolder = dialogStyle ? R.drawable.ic_holder_dialog : R.drawable.ic_holder_banner;
        // The same drawable serves as both placeholder and error image. A failed load, or a null
        // item, which loads a null model, therefore leaves the placeholder showing.
        RequestBuilder<Drawable> request = Glide.with(context).load(item == null ? null : item.getPic())
                .placeholder(placeHolder)
                .error(placeHolder)
                .apply(imageOptions);
        request.into(holder.getImageView());
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // MATCH_PARENT in both dimensions makes each image fill its banner page. CENTER_CROP also
        // applies to the placeholder, which the Glide transformation does not touch.
        ImageView view = new ImageView(parent == null ? null : parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(view);
    }

    public final class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public final ImageView getImageView() {
            return imageView;
        }

        public BannerHolder(final ImageView itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The holder's image view is the whole item view, so no lookup is needed.
            imageView = itemView;
        }
    }
}
