/*
 * Draws the horizontal strip of third-level categories with one row highlighted. convert compares
 * each model's id with selectedId and sets both the text color and the background from that one
 * flag. setSelectedId changes the highlight by storing the new id and rebinding every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.ThirdClassicModel;

/**
 * The horizontal third-level strip of the goods tab. The row whose id is selectedId is drawn as
 * selected, like ThirdClassicPopupAdapter in the popup.
 */
public final class ThirdClassicAdapter
  extends BaseQuickAdapter<ThirdClassicModel, BaseViewHolder> {

    /**
     * Starts at -1, so no row is highlighted unless a model's id is -1.
     */
    private int selectedId = -1;

    public ThirdClassicAdapter() {
        super(R.layout.item_third_classic, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ThirdClassicModel thirdClassicModel) {
        TextView textView = baseViewHolder.getView(R.id.tv_classic_name);
        boolean selected = this.selectedId == thirdClassicModel.getId();
        textView.setTextColor(textView.getContext().getResources().getColor(selected ? R.color.color_63c : R.color.color_7f));
        textView.setText(thirdClassicModel.getLabel());
        textView.setBackgroundResource(selected ? R.drawable.sp_classic_selected : R.drawable.sp_classic_unselected);
    }

    public final int getSelectedId() {
        return this.selectedId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedId(int id) {
        // Tapping the already selected id skips the full rebind. Any other id, even one absent
        // from the list, moves or clears the highlight; every row must rebind because the
        // selection lives outside the models.
        if (this.selectedId != id) {
            this.selectedId = id;
            notifyDataSetChanged();
        }
    }
}
