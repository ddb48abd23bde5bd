/*
 * Lists areas, departments included, by name and address, and ticks the row whose department id
 * matches the department stored in preferences.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allera.life.R;
import com.allera.life.model.AreaModel;

import app.util.AppPrefs;

import java.util.Objects;

/**
 * 地区列表的适配器
 * 这里指的地区包括部门列表
 * */
public final class NormalAreaAdapter
  extends BaseQuickAdapter<AreaModel, BaseViewHolder> {

    public final String selectedDeptId;

    public NormalAreaAdapter() {
        super(R.layout.item_normal_area, null);
        // The saved department is read only once, so a later preference change shows only in a new
        // adapter; a null value becomes "".
        String dept = AppPrefs.instance.getDept();
        this.selectedDeptId = dept == null ? "" : dept;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AreaModel areaModel) {
        baseViewHolder.setText(R.id.tv_area_name, areaModel.getDeptName());
        baseViewHolder.setText(R.id.tv_area_address, areaModel.getAddress());
        // The item's id is turned into a string before comparing, so an id of 12 matches a saved
        // "12"; a null id compares as null and never matches.
        baseViewHolder.setImageResource(
          R.id.iv_checked,
          Objects.equals(this.selectedDeptId, areaModel.getDeptId() == null ? null : areaModel.getDeptId().toString())
            ? R.drawable.ic_checkbox_checked
            : R.drawable.ic_checkbox_unchecked
        );
    }
}
