/*
 * Binds the shopping-cart content layout, whose LinearLayout root holds nine required views. These
 * are an app bar, a select-all icon, a bottom bar and a checked row, a SmartRefreshLayout, the
 * goods list and three texts. bind looks them up in a fixed order and throws a
 * NullPointerException naming the first missing id. On success every view is stored in a final
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;
import com.allera.life.widget.AppBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShoppingCartFragmentBinding {
  /**
   * The layout root; bind casts to LinearLayout, so any other root type fails with a
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final AppBar appBar;

  public final ImageView ivSelectAll;

  public final ConstraintLayout layoutBottom;

  public final LinearLayout layoutChecked;

  public final SmartRefreshLayout layoutRefresh;

  public final RecyclerView recyclerCartGoods;

  public final TextView tvConfirm;

  public final TextView tvDiscountDetail;

  public final TextView tvSummary;

  public ShoppingCartFragmentBinding(LinearLayout rootView, AppBar appBar,
      ImageView ivSelectAll, ConstraintLayout layoutBottom,
      LinearLayout layoutChecked, SmartRefreshLayout layoutRefresh,
      RecyclerView recyclerCartGoods, TextView tvConfirm,
      TextView tvDiscountDetail, TextView tvSummary) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivSelectAll = ivSelectAll;
    this.layoutBottom = layoutBottom;
    this.layoutChecked = layoutChecked;
    this.layoutRefresh = layoutRefresh;
    this.recyclerCartGoods = recyclerCartGoods;
    this.tvConfirm = tvConfirm;
    this.tvDiscountDetail = tvDiscountDetail;
    this.tvSummary = tvSummary;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShoppingCartFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingCartFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the add below keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.shopping_cart_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingCartFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of these checks decides the reported id. For example, with both app_bar and
      // tv_summary absent, the message names app_bar because it is checked first.
      id = R.id.app_bar;
      // The assignment casts to AppBar, so a view with this id of another type fails here.
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_checked;
      LinearLayout layoutChecked = rootView.findViewById(id);
      if (layoutChecked == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // Looked up as the library's SmartRefreshLayout type; a differently typed view with this id
      // fails the assignment cast.
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_cart_goods;
      RecyclerView recyclerCartGoods = rootView.findViewById(id);
      if (recyclerCartGoods == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_discount_detail;
      TextView tvDiscountDetail = rootView.findViewById(id);
      if (tvDiscountDetail == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ShoppingCartFragmentBinding((LinearLayout) rootView, appBar, ivSelectAll,
          layoutBottom, layoutChecked, layoutRefresh, recyclerCartGoods, tvConfirm,
          tvDiscountDetail, tvSummary);
    }
    // id still holds the failing lookup, so the message names exactly the view that stopped
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
