/*
 * Declares an item adapter's operations: setting its layout id, refreshing, exposing its
 * ItemEventListener and ItemViewProvider, checking and clearing its items, and binding a
 * BaseViewHolder.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import provider.ItemEventListener;
import provider.ItemViewProvider;

public class ItemAdapter {


    public final void setLayoutId(int id) {
        throw null;
    }

    public final void notifyRefresh() {
        throw null;
    }

    public final ItemEventListener getItemListener() {
        throw null;
    }

    public final ItemViewProvider getItemViewProvider() {
        throw null;
    }

    public final boolean isEmpty() {
        throw null;
    }

    public final void clearItems() {
        throw null;
    }

    public final void bindViewHolder(BaseViewHolder origin) {
        throw null;
    }


}
