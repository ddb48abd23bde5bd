/*
 * Binds the fragment_pwd_login layout, rooted in a ConstraintLayout, to typed fields: two
 * EditTexts, ImageViews, a LoginTypeLayout from the app's widget library, TextViews and two
 * background Views. Both inflate overloads end in bind. bind looks up twelve ids in order and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find.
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

/**
 * Fields are final and assigned once, so a binding always refers to the views of the single tree
 * passed to bind.
 */
public final class FragmentPwdLoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final ImageView ivTogglePwd;

  @NonNull
  public final LoginTypeLayout layoutLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewPwdBg;

  /**
   * bind supplies all thirteen arguments by position. etPhone and etPwd are both EditText, viewBg
   * and viewPwdBg are both View, and several ImageView and TextView parameters sit side by side.
   * Reordering any of them here without changing bind compiles but crosses the fields, for example
   * putting the password field in etPhone.
   */
  public FragmentPwdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull ImageView ivClear, @NonNull ImageView ivLogo,
      @NonNull ImageView ivProtocol, @NonNull ImageView ivTogglePwd,
      @NonNull LoginTypeLayout layoutLogin, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvProtocol, @NonNull TextView tvPwdLogin, @NonNull View viewBg,
      @NonNull View viewPwdBg) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivClear = ivClear;
    this.ivProtocol = ivProtocol;
    this.ivTogglePwd = ivTogglePwd;
    this.layoutLogin = layoutLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvProtocol = tvProtocol;
    this.tvPwdLogin = tvPwdLogin;
    this.viewBg = viewBg;
    this.viewPwdBg = viewPwdBg;
  }

  /**
   * Returns the ConstraintLayout root, the ancestor of every other field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout parameters on the XML root are ignored until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. The attach step is performed
    // explicitly below, letting bind receive the right view either way.
    View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Twelve lookups run in this order and stop at the first null. With both et_pwd and view_bg
      // missing, the message names et_pwd.
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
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

      id = R.id.iv_toggle_pwd;
      ImageView ivTogglePwd = rootView.findViewById(id);
      if (ivTogglePwd == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LoginTypeLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = rootView.findViewById(id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_pwd_bg;
      View viewPwdBg = rootView.findViewById(id);
      if (viewPwdBg == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException when the
      // bound root is not a ConstraintLayout.
      return new FragmentPwdLoginBinding((ConstraintLayout) rootView, etPhone, etPwd, ivClear,
          ivLogo, ivProtocol, ivTogglePwd, layoutLogin, tvForgetPwd, tvProtocol, tvPwdLogin, viewBg,
          viewPwdBg);
    }
    // getResourceName turns the id into package:id/entry. It throws Resources.NotFoundException if
    // the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that callers never get a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
