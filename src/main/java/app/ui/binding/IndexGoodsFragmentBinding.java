/*
 * Binds the index_goods_fragment layout, whose root is itself a SmartRefreshLayout wrapping a
 * goods RecyclerView. inflate inflates without attaching, optionally adds the root to the parent,
 * and calls bind. bind casts the root and looks up the single recycler_goods ID, throwing a
 * NullPointerException that names it if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class IndexGoodsFragmentBinding {

    /**
     * Refers to the same object as layoutRefresh, because the refresh layout is the root.
     */
    public final SmartRefreshLayout rootView;

    public final SmartRefreshLayout layoutRefresh;

    public final RecyclerView recyclerGoods;

    public IndexGoodsFragmentBinding(SmartRefreshLayout rootView,
                                     SmartRefreshLayout layoutRefresh, RecyclerView recyclerGoods) {
        this.rootView = rootView;
        this.layoutRefresh = layoutRefresh;
        this.recyclerGoods = recyclerGoods;
    }

    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static IndexGoodsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IndexGoodsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is left false so the layout root, not the parent, is returned; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.index_goods_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast comes before any lookup, so a root of the wrong type fails with
     * ClassCastException instead of the missing-ID error.
     */
    public static IndexGoodsFragmentBinding bind(View rootView) {
        // The root view itself is the refresh layout.
        SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView;

        int id;
        // Breaking out of the labeled block is the only way to reach the throw below.
        missingId: {
            id = R.id.recycler_goods;
            RecyclerView recyclerGoods = rootView.findViewById(id);
            if (recyclerGoods == null) {
                break missingId;
            }

            // The same view is passed for both the root and the refresh-layout parameters.
            return new IndexGoodsFragmentBinding(layoutRefresh, layoutRefresh,
                    recyclerGoods);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
