/*
 * Renders category labels in a list and marks one row as selected by its position. convert
 * compares selectedPosition with each holder's absolute adapter position and picks the text color
 * and background from that match.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.Category;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClassicCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public int selectedPosition;

    public ClassicCategoryAdapter(int selectedPosition) {
        super(R.layout.item_classic_pop, null);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Category item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        TextView view = holder.getView(R.id.tv_classic_name);
        // selectedPosition is read only at bind time. Writing the field does not refresh any rows,
        // so the adapter must be notified for the highlight to move.
        boolean isSelected = selectedPosition == holder.getAbsoluteAdapterPosition();
        view.setTextColor(view.getContext().getResources().getColor(isSelected
                ? R.color.color_63c
                : R.color.color_7f));
        view.setText(item.getLabel());
        view.setBackgroundResource(isSelected
                ? R.drawable.sp_classic_selected
                : R.drawable.sp_classic_unselected);
    }
}
