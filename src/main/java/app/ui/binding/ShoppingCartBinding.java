/*
 * Binds the shopping-cart screen layout, whose only bound view is its ConstraintLayout root. bind
 * checks the root for null and casts it; no child views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.life.R;

public final class ShoppingCartBinding {
  public final ConstraintLayout rootView;

  public ShoppingCartBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShoppingCartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingCartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShoppingCartBinding bind(View rootView) {
    // No lookup would otherwise fail on a null root, because casting null succeeds.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a ConstraintLayout.
    return new ShoppingCartBinding((ConstraintLayout) rootView);
  }
}
