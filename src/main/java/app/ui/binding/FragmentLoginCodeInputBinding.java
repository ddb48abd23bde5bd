/*
 * Binds the fragment_login_code_input layout, whose root is a ConstraintLayout. It exposes a
 * CodeInputEditTextView from the app's widget library and three TextViews as fields. inflate
 * builds the tree and passes it to bind. bind requires six ids in a fixed order and throws a
 * NullPointerException naming the first missing one, rather than returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.library.widget.CodeInputEditTextView;
import com.allera.life.R;

public final class FragmentLoginCodeInputBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CodeInputEditTextView etCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInputCodeRemind;

  @NonNull
  public final TextView tvReGetCode;

  /**
   * bind passes views by position. Four of the parameters are TextView, so a change in their order
   * must be matched in bind, or fields end up pointing at the wrong TextViews without any compile
   * error.
   */
  public FragmentLoginCodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeInputEditTextView etCode, @NonNull ImageView ivLogo,
      @NonNull TextView tvConfirm, @NonNull TextView tvInputCodeRemind,
      @NonNull TextView tvInputRemind, @NonNull TextView tvReGetCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvConfirm = tvConfirm;
    this.tvInputCodeRemind = tvInputCodeRemind;
    this.tvReGetCode = tvReGetCode;
  }

  /**
   * Returns the ConstraintLayout root that every field was found beneath.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's XML layout parameters unapplied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root rather than the parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_login_code_input, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // et_code is looked up first. If it and tv_confirm are both missing, et_code is the one
      // reported.
      id = R.id.et_code;
      CodeInputEditTextView etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_code_remind;
      TextView tvInputCodeRemind = rootView.findViewById(id);
      if (tvInputCodeRemind == null) {
        break missingId;
      }

      id = R.id.tv_input_remind;
      TextView tvInputRemind = rootView.findViewById(id);
      if (tvInputRemind == null) {
        break missingId;
      }

      id = R.id.tv_re_get_code;
      TextView tvReGetCode = rootView.findViewById(id);
      if (tvReGetCode == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded. The cast throws ClassCastException when the
      // bound root is not a ConstraintLayout.
      return new FragmentLoginCodeInputBinding((ConstraintLayout) rootView, etCode, ivLogo,
          tvConfirm, tvInputCodeRemind, tvInputRemind, tvReGetCode);
    }
    // The resource name has the form package:id/entry, for example ending in :id/tv_re_get_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
