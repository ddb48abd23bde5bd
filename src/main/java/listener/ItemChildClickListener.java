package listener;

import android.view.View;

import app.recycler.helper.adapter.base.AdapterHost;

/**
 * Callback for a click on a child view inside one item at a position.
 */
public interface ItemChildClickListener {
    void onItemChildClick(AdapterHost host, View v, int position);
}
