/*
 * View binding for the all-goods layout. inflate builds the layout, and bind checks that the
 * fragment container view exists before wrapping the root, which must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.allera.life.R;

public final class AllGoodsBinding {
  public final ConstraintLayout rootView;

  public AllGoodsBinding(ConstraintLayout rootView,
      FragmentContainerView allGoodsFragment) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AllGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AllGoodsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllGoodsBinding bind(View rootView) {
    FragmentContainerView allGoodsFragment = rootView.findViewById(R.id.fg_all_goods);
    if (allGoodsFragment == null) {
      // The error names the resource id that the layout lacks.
      String missingId = rootView.getResources().getResourceName(R.id.fg_all_goods);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AllGoodsBinding((ConstraintLayout) rootView, allGoodsFragment);
  }
}
