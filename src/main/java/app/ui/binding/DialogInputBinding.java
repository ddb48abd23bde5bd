/*
 * Binds the dialog_input layout, whose root is a ConstraintLayout, to typed fields: an EditText,
 * two ImageViews and two TextViews. inflate builds the tree and passes it to bind. bind checks six
 * ids in order and throws a NullPointerException naming the first one absent. As a result, a
 * returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.life.R;

public final class DialogInputBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivDec;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * bind passes arguments by position. With three TextView parameters in a row, reordering them
   * here without changing bind would still compile but attach the wrong views.
   */
  public DialogInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNum,
      @NonNull ImageView ivDec, @NonNull ImageView ivPlus, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.ivDec = ivDec;
    this.ivPlus = ivPlus;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root and parent only contributes
    // layout parameters. Attaching is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order only affects the error: if et_num and tv_confirm are both missing, et_num is
      // reported.
      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_dec;
      ImageView ivDec = rootView.findViewById(id);
      if (ivDec == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogInputBinding((ConstraintLayout) rootView, etNum, ivDec, ivPlus, tvCancel,
          tvConfirm, tvDialogTitle);
    }
    // The resource name has the form package:id/entry, so a missing confirm text is reported as
    // ...:id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
