/*
 * Shows third-level categories in a popup, highlighting the item whose id equals selectedId with
 * color_63c text and the selected background.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.ThirdClassicModel;

/**
 * 三级分类的适配器
 * */
public final class ThirdClassicPopupAdapter
  extends BaseQuickAdapter<ThirdClassicModel, BaseViewHolder> {

    /**
     * Holds an item id rather than a position; if it is reassigned, rows show the change only
     * after they are rebound.
     */
    public int selectedId;

    public ThirdClassicPopupAdapter(int selectedId) {
        super(R.layout.item_classic_pop, null);
        this.selectedId = selectedId;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ThirdClassicModel thirdClassicModel) {
        TextView textView = baseViewHolder.getView(R.id.tv_classic_name);
        // Matching by id means the highlight follows the item even if the list is reordered; a
        // non-matching row gets color_7f text and the unselected background.
        boolean selected = this.selectedId == thirdClassicModel.getId();
        textView.setTextColor(textView.getContext().getResources().getColor(selected ? R.color.color_63c : R.color.color_7f));
        textView.setText(thirdClassicModel.getLabel());
        textView.setBackgroundResource(selected ? R.drawable.sp_classic_selected : R.drawable.sp_classic_unselected);
    }
}
