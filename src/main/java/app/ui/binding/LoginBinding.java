/*
 * Binds the login layout, whose root is a ConstraintLayout. bind requires four views in a fixed
 * order: a back icon, a close icon, a fragment container and a title. It throws on the first one
 * missing, even though the constructor keeps only the title. Callers needing the other views reach
 * them through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.allera.life.R;

public final class LoginBinding {
  public final ConstraintLayout rootView;

  public final TextView tvTitle;

  // Only the root and the title are kept; the other views are just checked for presence.
  public LoginBinding(ConstraintLayout rootView, ImageView ivBack,
      ImageView ivClose, FragmentContainerView navHostFragment,
      TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below so the returned root is the
    // layout's own.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    int id;
    missingId: {
      // This order decides which id is reported when several are missing. For example, with both
      // iv_back and tv_title absent, the message names iv_back.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      // findViewById casts to the assigned type, so a view with this id that is not a
      // FragmentContainerView fails here with a ClassCastException.
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoginBinding((ConstraintLayout) rootView, ivBack, ivClose, navHostFragment,
          tvTitle);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
