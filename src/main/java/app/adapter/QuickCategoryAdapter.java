/*
 * Shows quick-order categories with a white background for the selected item and the default
 * background for the rest, moving the selection through selectItem.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.QuickCategory;

public final class QuickCategoryAdapter
  extends BaseQuickAdapter<QuickCategory, BaseViewHolder> {

    /**
     * Starts at 0, so before any call position 0 is treated as the current selection.
     */
    public int selectedPos;

    public QuickCategoryAdapter() {
        super(R.layout.item_second_classic, null);
    }

    @Override
    public void convert(BaseViewHolder holder, QuickCategory item) {
        holder.setText(R.id.tv_classic_name, item.getLabel());
        holder.itemView.setBackgroundResource(item.getSelected() ? R.color.white : R.color.background);
    }

    /**
     * Marks and refreshes the new item first, then clears the old one only if its index is still
     * inside the data. For example, if selectedPos is 5 after the list shrank to 3 items, only the
     * new item changes.
     */
    public final void selectItem(int position) {
        if (this.selectedPos == position) {
            return;
        }
        getData().get(position).setSelected(true);
        notifyItemChanged(position);
        if (this.selectedPos < getData().size()) {
            getData().get(this.selectedPos).setSelected(false);
            notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = position;
    }
}
