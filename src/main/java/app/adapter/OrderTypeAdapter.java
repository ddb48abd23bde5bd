/*
 * Binds order-type entries to item_order_type rows with a description, an icon and a count badge
 * that appears only when there are orders.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.OrderTypeModel;

/**
 * 订单类型列表适配器
 * */
public final class OrderTypeAdapter
  extends BaseQuickAdapter<OrderTypeModel, BaseViewHolder> {

    public OrderTypeAdapter() {
        super(R.layout.item_order_type, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OrderTypeModel orderTypeModel) {
        baseViewHolder.setText(R.id.tv_func, orderTypeModel.getDes());
        baseViewHolder.setImageResource(R.id.iv_func, orderTypeModel.getImgSrc());
        TextView textView = baseViewHolder.getView(R.id.tv_num);
        // Only a positive count shows the badge, for example 3 shows "3"; zero or a negative count
        // hides it, which also clears a badge left on a recycled row.
        if (orderTypeModel.getOrderNum() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(orderTypeModel.getOrderNum()));
            return;
        }
        textView.setVisibility(View.GONE);
    }
}
