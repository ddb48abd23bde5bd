/*
 * Shows second-level categories with a white background for the selected item and the default
 * background for the rest. selectedPos tracks which item's selected flag is set, and selectItem
 * keeps that flag and the index in step.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.SecondClassicModel;

/**
 * 二级分类的适配器
 * */
public final class SecondClassicAdapter
  extends BaseQuickAdapter<SecondClassicModel, BaseViewHolder> {

    public int selectedPos;

    public SecondClassicAdapter() {
        super(R.layout.item_second_classic, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SecondClassicModel secondClassicModel) {
        baseViewHolder.setText(R.id.tv_classic_name, secondClassicModel.getLabel());
        baseViewHolder.itemView.setBackgroundResource(secondClassicModel.getSelected() ? R.color.white : R.color.background);
    }

    /**
     * Only moves the index; it neither changes any item's selected flag nor refreshes rows, so the
     * caller must keep the flags consistent.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPos = position;
    }

    /**
     * Resets the index to 0 without clearing the flag on the item that was selected.
     */
    public final void clearSelection() {
        this.selectedPos = 0;
    }

    /**
     * Unmarks the old item and marks the new one, then refreshes both. selectedPos must be a valid
     * index, or the first get throws.
     */
    public final void selectItem(int position) {
        if (this.selectedPos == position) {
            return;
        }
        getData().get(this.selectedPos).setSelected(false);
        getData().get(position).setSelected(true);
        notifyItemChanged(this.selectedPos);
        notifyItemChanged(position);
        this.selectedPos = position;
    }
}
