/*
 * Binds the plain area-chooser layout: a ConstraintLayout root with one required RecyclerView.
 * inflate builds the tree and optionally attaches it. bind looks up recycler_area and either
 * returns the binding or throws naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;

public final class NormalChooseAreaBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerArea;

  public NormalChooseAreaBinding(ConstraintLayout rootView,
      RecyclerView recyclerArea) {
    this.rootView = rootView;
    this.recyclerArea = recyclerArea;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NormalChooseAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NormalChooseAreaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done separately so bind gets the layout
    // root.
    View root = inflater.inflate(R.layout.activity_normal_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NormalChooseAreaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_area;
      // A view with this id of a type other than RecyclerView fails the assignment cast.
      RecyclerView recyclerArea = rootView.findViewById(id);
      if (recyclerArea == null) {
        break missingId;
      }

      // Reached only when the list was found; the root must be a ConstraintLayout.
      return new NormalChooseAreaBinding((ConstraintLayout) rootView, recyclerArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
