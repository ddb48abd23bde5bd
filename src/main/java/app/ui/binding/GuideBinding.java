/*
 * Binds the guide layout, whose ConstraintLayout root holds one required image view. inflate
 * builds the tree and attaches it to the parent only when asked. bind then looks up iv_guide and
 * throws a NullPointerException naming that id when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.life.R;

public final class GuideBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivGuide;

  public GuideBinding(ConstraintLayout rootView, ImageView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately so
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root fails with a
      // ClassCastException.
      return new GuideBinding((ConstraintLayout) rootView, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
