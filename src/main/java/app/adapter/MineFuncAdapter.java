/*
 * Binds each function entry of the mine page to an item_mine_fun row, showing its description in
 * tv_func and its image resource in iv_func.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.MineFuncModel;

/**
 * 我的页面功能列表适配器
 * */
public final class MineFuncAdapter
  extends BaseQuickAdapter<MineFuncModel, BaseViewHolder> {

    /**
     * Passing null as data starts the adapter with an empty list.
     */
    public MineFuncAdapter() {
        super(R.layout.item_mine_fun, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MineFuncModel mineFunModel) {
        baseViewHolder.setText(R.id.tv_func, mineFunModel.getDes());
        baseViewHolder.setImageResource(R.id.iv_func, mineFunModel.getImgSrc());
    }
}
