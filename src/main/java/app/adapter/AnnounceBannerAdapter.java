/*
 * Binds announcement entries into the pages of a banner carousel. The banner library calls
 * onCreateHolder to inflate the item layout and wrap it in AnnounceHolder, which looks up the
 * title text and the jump icon once. onBindView then fills those cached views for each entry. The
 * adapter starts with an empty list, so entries arrive later through the BannerAdapter base.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.model.AnnounceModel;
import com.youth.banner.adapter.BannerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AnnounceBannerAdapter extends BannerAdapter<AnnounceModel, AnnounceBannerAdapter.AnnounceHolder> {
    public Context context;

    /**
     * The context is kept because onCreateHolder inflates through it rather than through the
     * parent view's context.
     */
    public AnnounceBannerAdapter(Context context) {
        super(new ArrayList<>());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindView(AnnounceBannerAdapter.AnnounceHolder holder, AnnounceModel item, int position, int size) {
        holder.getTitleView().setText(item == null ? null : item.getContent());
        // The jump icon shows only when showStatus is exactly the string "0". Any other value, a
        // null status or a null item hides it with GONE, so it takes no space.
        holder.getJumpView().setVisibility(Intrinsics.areEqual(item == null ? null : item.getShowStatus(), "0") ? View.VISIBLE : View.GONE);
    }

    @Override
    public AnnounceHolder onCreateHolder(ViewGroup parent, int viewType) {
        View announceView = LayoutInflater.from(context).inflate(R.layout.item_announce, parent, false);
        announceView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return new AnnounceHolder(announceView);
    }

    public final class AnnounceHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView jumpView;

        public final TextView getTitleView() {
            return titleView;
        }

        public final ImageView getJumpView() {
            return jumpView;
        }

        /**
         * Views are looked up once here and reused on every rebind. checkNotNullExpressionValue
         * throws if the inflated layout lacks either id, so the layout and these ids must stay in
         * step.
         */
        public AnnounceHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View foundView = itemView.findViewById(R.id.tv_announce);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.tv_announce)");
            this.titleView = (TextView) foundView;
            foundView = itemView.findViewById(R.id.iv_jump);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.iv_jump)");
            this.jumpView = (ImageView) foundView;
        }
    }
}
