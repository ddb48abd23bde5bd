/*
 * Binds the main layout, whose LinearLayout root holds a bottom navigation view and a ViewPager2.
 * bind checks bottom_nav and then pager_main, and throws a NullPointerException naming the first
 * one missing. Both views are exposed as final fields set once at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.allera.life.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding {
  public final LinearLayout rootView;

  public final BottomNavigationView bottomNav;

  public final ViewPager2 pagerMain;

  public MainBinding(LinearLayout rootView, BottomNavigationView bottomNav,
      ViewPager2 pagerMain) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.pagerMain = pagerMain;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the explicit add below keeps bind working on the
    // layout root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are absent the error names bottom_nav.
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.pager_main;
      ViewPager2 pagerMain = rootView.findViewById(id);
      if (pagerMain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws a ClassCastException.
      return new MainBinding((LinearLayout) rootView, bottomNav, pagerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
