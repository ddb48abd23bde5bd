/*
 * Binds the reader layout, which needs no child lookups. bind only checks the root for null and
 * casts it to FrameLayout, and both fields receive that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allera.life.R;

public final class ReaderBinding {
  public final FrameLayout rootView;

  // The root view itself, bound a second time.
  public final FrameLayout frameLayout;

  public ReaderBinding(FrameLayout rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ReaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReaderBinding bind(View rootView) {
    // Without findViewById calls nothing else would reject a null root, since casting null
    // succeeds. This check stops a binding with null fields from being built.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    FrameLayout frameLayout = (FrameLayout) rootView;
    // Passed twice, so rootView and frameLayout always refer to the same object.
    return new ReaderBinding(frameLayout, frameLayout);
  }
}
