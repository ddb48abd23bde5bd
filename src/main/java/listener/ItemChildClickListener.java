/*
 * Callback for clicks on a child view of an adapter item.
 */
package listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter host, View v, int position);
}
