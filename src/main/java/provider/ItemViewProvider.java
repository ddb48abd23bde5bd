/*
 * Abstract source of item views: creates a view for a parent and binds a holder at a position.
 */
package provider;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class ItemViewProvider {
    public abstract void bindView(BaseViewHolder holder, int position, ItemEventListener listener);

    public abstract View createView(ViewGroup parent);

}
