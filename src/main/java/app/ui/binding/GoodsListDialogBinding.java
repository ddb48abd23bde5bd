/*
 * Binds an already inflated view tree to six typed fields: two RecyclerViews, two TextViews, an
 * ImageView and a View. Unlike the other bindings, it offers no inflate or getRoot, so the caller
 * must inflate the layout and keep its own reference to the root view. bind is the only factory.
 * It checks the ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;

public final class GoodsListDialogBinding {
  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final RecyclerView recyclerMainGoods;

  @NonNull
  public final RecyclerView recyclerOtherGoods;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * bind passes arguments by position. recyclerMainGoods and recyclerOtherGoods share a type, as
   * do tvOtherTitle and tvTitle, so swapping either pair compiles but attaches each field to the
   * other view.
   */
  public GoodsListDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDismiss,
      @NonNull RecyclerView recyclerMainGoods, @NonNull RecyclerView recyclerOtherGoods,
      @NonNull TextView tvOtherTitle, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.ivDismiss = ivDismiss;
    this.recyclerMainGoods = recyclerMainGoods;
    this.recyclerOtherGoods = recyclerOtherGoods;
    this.tvOtherTitle = tvOtherTitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * The view given here must have all six ids in its subtree and must itself be a LinearLayout,
   * since the constructor call casts it.
   */
  @NonNull
  public static GoodsListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides which id is reported. If iv_dismiss and tv_title are both absent, iv_dismiss
      // is named.
      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.recycler_main_goods;
      RecyclerView recyclerMainGoods = rootView.findViewById(id);
      if (recyclerMainGoods == null) {
        break missingId;
      }

      id = R.id.recycler_other_goods;
      RecyclerView recyclerOtherGoods = rootView.findViewById(id);
      if (recyclerOtherGoods == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = rootView.findViewById(id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new GoodsListDialogBinding((LinearLayout) rootView, ivDismiss, recyclerMainGoods,
          recyclerOtherGoods, tvOtherTitle, tvTitle, viewDivider);
    }
    // Converts the id into the package:id/entry form, so the message ends in, for example,
    // :id/recycler_other_goods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
