/*
 * Binds each AddressModel to an item_address row through BaseQuickAdapter, filling the contact,
 * address and area texts and tinting the divider view for each item.
 */
package app.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.AddressModel;

import org.jetbrains.annotations.NotNull;

public final class AddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    public AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull AddressModel item) {
        // String concatenation turns a null name, phone, address or house number into the text
        // null rather than failing.
        holder.setText(R.id.tv_contact, item.getName() + " " + item.getTel());
        holder.setText(R.id.tv_address, item.getAddress() + " " + item.getHouseNumber());
        holder.setText(R.id.tv_area, item.getArea());
        // Rows without a divider still reset a recycled one.
        holder.setBackgroundColor(R.id.divider, item.getShowDivider() ? Color.parseColor("#eeeeee") : Color.TRANSPARENT);
    }
}
