/*
 * Turns the all_goods_fragment layout into typed view references. Both inflate overloads build the
 * view tree and hand it to bind. bind looks up each required id beneath the root, in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first id it
 * could not find. All public fields are final and set once in the constructor, so a binding stays
 * tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.library.widget.StatusLayout;
import com.allera.life.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AllGoodsFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View classicsCover;

  @NonNull
  public final View goodsCover;

  @NonNull
  public final ImageView ivAllThird;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final FrameLayout layoutAllThird;

  @NonNull
  public final FrameLayout layoutAllTypes;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final StatusLayout layoutStatus;

  @NonNull
  public final RecyclerView recyclerClassic;

  @NonNull
  public final RecyclerView recyclerClassicGoods;

  @NonNull
  public final RecyclerView recyclerThirdClassic;

  @NonNull
  public final TabLayout tabClassic;

  @NonNull
  public final View viewClassicDivider;

  @NonNull
  public final View viewSearch;

  /**
   * bind passes the views by position. Several parameters share a type (eight ImageView-typed
   * slots counting the LinearLayout root's siblings, three RecyclerViews, four plain Views).
   * Swapping two of the same type still compiles, but wires the wrong view to a field.
   */
  public AllGoodsFragmentBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierFun,
      @NonNull View classicsCover, @NonNull View goodsCover, @NonNull ImageView ivAllClassic,
      @NonNull ImageView ivAllThird, @NonNull ImageView ivCart, @NonNull ImageView ivNavi,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSort, @NonNull FrameLayout layoutAllThird,
      @NonNull FrameLayout layoutAllTypes, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull StatusLayout layoutStatus, @NonNull RecyclerView recyclerClassic,
      @NonNull RecyclerView recyclerClassicGoods, @NonNull RecyclerView recyclerThirdClassic,
      @NonNull TabLayout tabClassic, @NonNull TextView tvHint, @NonNull View viewClassicDivider,
      @NonNull View viewSearch) {
    this.rootView = rootView;
    this.classicsCover = classicsCover;
    this.goodsCover = goodsCover;
    this.ivAllThird = ivAllThird;
    this.ivCart = ivCart;
    this.ivNavi = ivNavi;
    this.ivSort = ivSort;
    this.layoutAllThird = layoutAllThird;
    this.layoutAllTypes = layoutAllTypes;
    this.layoutRefresh = layoutRefresh;
    this.layoutStatus = layoutStatus;
    this.recyclerClassic = recyclerClassic;
    this.recyclerClassicGoods = recyclerClassicGoods;
    this.recyclerThirdClassic = recyclerThirdClassic;
    this.tabClassic = tabClassic;
    this.viewClassicDivider = viewClassicDivider;
    this.viewSearch = viewSearch;
  }

  /**
   * Returns the same LinearLayout that bind received and cast, which is the top of the tree that
   * holds every other field.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then ignores the layout parameters declared on the XML
   * root until the caller adds the view to a container.
   */
  @NonNull
  public static AllGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent still supplies the root's
    // layout parameters, and the returned view is the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.all_goods_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent this line
      // throws NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty required ids, whether it came from inflate or
   * was inflated elsewhere. The root itself must be a LinearLayout, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static AllGoodsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first null ends the search. If both goods_cover and iv_cart are absent, the error
      // names goods_cover, because it is checked earlier.
      id = R.id.barrier_fun;
      Barrier barrierFun = rootView.findViewById(id);
      if (barrierFun == null) {
        break missingId;
      }

      id = R.id.classics_cover;
      View classicsCover = rootView.findViewById(id);
      if (classicsCover == null) {
        break missingId;
      }

      id = R.id.goods_cover;
      View goodsCover = rootView.findViewById(id);
      if (goodsCover == null) {
        break missingId;
      }

      id = R.id.iv_all_classic;
      ImageView ivAllClassic = rootView.findViewById(id);
      if (ivAllClassic == null) {
        break missingId;
      }

      id = R.id.iv_all_third;
      ImageView ivAllThird = rootView.findViewById(id);
      if (ivAllThird == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = rootView.findViewById(id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_navi;
      ImageView ivNavi = rootView.findViewById(id);
      if (ivNavi == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.layout_all_third;
      FrameLayout layoutAllThird = rootView.findViewById(id);
      if (layoutAllThird == null) {
        break missingId;
      }

      id = R.id.layout_all_types;
      FrameLayout layoutAllTypes = rootView.findViewById(id);
      if (layoutAllTypes == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_status;
      StatusLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.recycler_classic;
      RecyclerView recyclerClassic = rootView.findViewById(id);
      if (recyclerClassic == null) {
        break missingId;
      }

      id = R.id.recycler_classic_goods;
      RecyclerView recyclerClassicGoods = rootView.findViewById(id);
      if (recyclerClassicGoods == null) {
        break missingId;
      }

      id = R.id.recycler_third_classic;
      RecyclerView recyclerThirdClassic = rootView.findViewById(id);
      if (recyclerThirdClassic == null) {
        break missingId;
      }

      id = R.id.tab_classic;
      TabLayout tabClassic = rootView.findViewById(id);
      if (tabClassic == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_classic_divider;
      View viewClassicDivider = rootView.findViewById(id);
      if (viewClassicDivider == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only after all twenty lookups found a view. The argument order must follow the
      // constructor's parameter order.
      return new AllGoodsFragmentBinding((LinearLayout) rootView, barrierFun, classicsCover,
          goodsCover, ivAllClassic, ivAllThird, ivCart, ivNavi, ivSearch, ivSort, layoutAllThird,
          layoutAllTypes, layoutRefresh, layoutStatus, recyclerClassic, recyclerClassicGoods,
          recyclerThirdClassic, tabClassic, tvHint, viewClassicDivider, viewSearch);
    }
    // Converts the integer id into its full resource name, of the form package:id/entry. The
    // message then ends in something like :id/iv_cart. getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
