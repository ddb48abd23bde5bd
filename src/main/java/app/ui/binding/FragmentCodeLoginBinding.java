/*
 * Binds the fragment_code_login layout, rooted in a ConstraintLayout, to typed fields. These are
 * an EditText, ImageViews, a LoginTypeLayout from the app's widget library, TextViews and a
 * background View. inflate creates the tree and calls bind, which looks up nine ids in order. bind
 * throws a NullPointerException with the first missing id's resource name, so no caller sees a
 * binding with a null field.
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

import com.allera.library.widget.LoginTypeLayout;
import com.allera.life.R;

public final class FragmentCodeLoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LoginTypeLayout layoutLogin;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final View viewBg;

  /**
   * Called only from bind, which supplies arguments positionally. ivClear, ivLogo and ivProtocol
   * are all ImageView, and three parameters are TextView, so an order change here must be mirrored
   * in bind or views are silently swapped.
   */
  public FragmentCodeLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageView ivClear, @NonNull ImageView ivLogo, @NonNull ImageView ivProtocol,
      @NonNull LoginTypeLayout layoutLogin, @NonNull TextView tvGetCode,
      @NonNull TextView tvInputRemind, @NonNull TextView tvProtocol, @NonNull View viewBg) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivProtocol = ivProtocol;
    this.layoutLogin = layoutLogin;
    this.tvGetCode = tvGetCode;
    this.tvProtocol = tvProtocol;
    this.viewBg = viewBg;
  }

  /**
   * Returns the ConstraintLayout that bind cast from the view it was given.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the XML root's layout parameters are not resolved at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root. Attaching, if
    // asked, is done manually next.
    View root = inflater.inflate(R.layout.fragment_code_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise a NullPointerException is
      // thrown before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Nine lookups run in this order and the first null ends them. If iv_logo and tv_protocol
      // are both missing, the message names iv_logo.
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = rootView.findViewById(id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LoginTypeLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_input_remind;
      TextView tvInputRemind = rootView.findViewById(id);
      if (tvInputRemind == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new FragmentCodeLoginBinding((ConstraintLayout) rootView, etPhone, ivClear, ivLogo,
          ivProtocol, layoutLogin, tvGetCode, tvInputRemind, tvProtocol, viewBg);
    }
    // getResourceName turns the int id into package:id/entry, so the message might end in
    // :id/layout_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
