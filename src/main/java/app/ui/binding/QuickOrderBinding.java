/*
 * View binding for the quick-order layout, rooted in a LinearLayout. bind checks twelve required
 * views in a fixed order: a search icon and area, two refresh layouts, a status layout, a top bar,
 * two lists, a hint and three type tabs. It throws naming the first absent id. Only the status
 * layout, the two lists, the three tabs and the search area are stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allera.library.widget.DrawableTextView;
import com.allera.library.widget.StatusLayout;
import com.allera.life.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QuickOrderBinding {
  public final LinearLayout rootView;

  public final StatusLayout layoutStatus;

  public final RecyclerView recyclerClassic;

  public final RecyclerView recyclerQuickGoods;

  public final DrawableTextView tvTypeCollect;

  public final DrawableTextView tvTypeCommon;

  public final DrawableTextView tvTypeRecommend;

  public final View viewSearch;

  /**
   * Accepts all twelve looked-up views plus the root. ivSearch, the two refresh layouts, layoutTop
   * and tvHint are not assigned to any field.
   */
  public QuickOrderBinding(LinearLayout rootView, ImageView ivSearch,
      SmartRefreshLayout layout1, SmartRefreshLayout layout2,
      StatusLayout layoutStatus, LinearLayout layoutTop,
      RecyclerView recyclerClassic, RecyclerView recyclerQuickGoods,
      TextView tvHint, DrawableTextView tvTypeCollect,
      DrawableTextView tvTypeCommon, DrawableTextView tvTypeRecommend,
      View viewSearch) {
    this.rootView = rootView;
    this.layoutStatus = layoutStatus;
    this.recyclerClassic = recyclerClassic;
    this.recyclerQuickGoods = recyclerQuickGoods;
    this.tvTypeCollect = tvTypeCollect;
    this.tvTypeCommon = tvTypeCommon;
    this.tvTypeRecommend = tvTypeRecommend;
    this.viewSearch = viewSearch;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuickOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuickOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.quick_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickOrderBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the missing view's id to the error.
    // If iv_search, layout_1 and layout_2 exist but layout_status does not, the message names
    // layout_status and the remaining eight views are never looked up.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_1;
      SmartRefreshLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      SmartRefreshLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_status;
      // StatusLayout and DrawableTextView targets come back through findViewById's generic return
      // type. A view of another class under the id throws ClassCastException instead of the
      // missing-view error.
      StatusLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_classic;
      RecyclerView recyclerClassic = rootView.findViewById(id);
      if (recyclerClassic == null) {
        break missingId;
      }

      id = R.id.recycler_quick_goods;
      RecyclerView recyclerQuickGoods = rootView.findViewById(id);
      if (recyclerQuickGoods == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_type_collect;
      DrawableTextView tvTypeCollect = rootView.findViewById(id);
      if (tvTypeCollect == null) {
        break missingId;
      }

      id = R.id.tv_type_common;
      DrawableTextView tvTypeCommon = rootView.findViewById(id);
      if (tvTypeCommon == null) {
        break missingId;
      }

      id = R.id.tv_type_recommend;
      DrawableTextView tvTypeRecommend = rootView.findViewById(id);
      if (tvTypeRecommend == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only when all twelve views are found. The root cast fails if the layout's top
      // element is not a LinearLayout.
      return new QuickOrderBinding((LinearLayout) rootView, ivSearch, layout1, layout2,
          layoutStatus, layoutTop, recyclerClassic, recyclerQuickGoods, tvHint, tvTypeCollect,
          tvTypeCommon, tvTypeRecommend, viewSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
