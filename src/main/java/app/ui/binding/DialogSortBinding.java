/*
 * Binds the dialog_sort layout under a ConstraintLayout root: two button TextViews, two
 * FlexboxLayouts, a close ImageView and a LinearLayout. Either inflate overload builds the tree
 * and delegates to bind. bind checks seven ids in a fixed order and either returns a fully
 * populated binding or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.life.R;
import com.google.android.flexbox.FlexboxLayout;

public final class DialogSortBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final FlexboxLayout flexDeduction;

  @NonNull
  public final FlexboxLayout flexPrice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutSort;

  /**
   * bind passes views by position. flexDeduction and flexPrice are both FlexboxLayout, and
   * btnConfirm and btnReset are both TextView, so swapping either pair compiles silently but binds
   * each field to the other view.
   */
  public DialogSortBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnReset, @NonNull FlexboxLayout flexDeduction,
      @NonNull FlexboxLayout flexPrice, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutSort, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.flexDeduction = flexDeduction;
    this.flexPrice = flexPrice;
    this.ivClose = ivClose;
    this.layoutSort = layoutSort;
  }

  /**
   * Returns the ConstraintLayout root from which every field was looked up.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the XML root are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. The optional attach
    // is done explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null. With btn_reset and iv_close both missing, only btn_reset
      // is reported.
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.flex_deduction;
      FlexboxLayout flexDeduction = rootView.findViewById(id);
      if (flexDeduction == null) {
        break missingId;
      }

      id = R.id.flex_price;
      FlexboxLayout flexPrice = rootView.findViewById(id);
      if (flexPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      LinearLayout layoutSort = rootView.findViewById(id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast at this point throws ClassCastException when bind was given a root that is not a
      // ConstraintLayout.
      return new DialogSortBinding((ConstraintLayout) rootView, btnConfirm, btnReset, flexDeduction,
          flexPrice, ivClose, layoutSort, tvTitle);
    }
    // Produces the package:id/entry name used in the message, for example ending in
    // :id/flex_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
