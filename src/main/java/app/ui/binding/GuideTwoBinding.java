/*
 * Binds the second guide layout in the same way as the first: a ConstraintLayout root with one
 * required image view, looked up as iv_guide. bind searches only the inflated tree, so the same id
 * name in the other guide layout does not interfere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.life.R;

public final class GuideTwoBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivGuide;

  public GuideTwoBinding(ConstraintLayout rootView, ImageView ivGuide) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GuideTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuideTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide2, parent, false);
    // The parent must be non-null when attachToParent is true, or this add throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuideTwoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      // Reached only after iv_guide was found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new GuideTwoBinding((ConstraintLayout) rootView, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
