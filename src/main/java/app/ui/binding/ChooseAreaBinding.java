/*
 * Wraps the views of the choose-area layout so callers use typed fields instead of repeated
 * lookups. The inflate overloads build the view tree and hand its root to bind. bind finds each
 * required view by id under that root, stops at the first one that is absent and throws with that
 * id's resource name; otherwise it builds the instance. The fields are final and set once, so an
 * instance always holds the exact views found when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.allera.life.R;

public final class ChooseAreaBinding {
  /**
   * Holds the layout root. bind casts the passed view to NestedScrollView, so a layout with
   * another root type fails there with a ClassCastException.
   */
  public final NestedScrollView rootView;

  public final ConstraintLayout layoutCurrent;

  public final RecyclerView recyclerAddress;

  public final RecyclerView recyclerNearby;

  public final TextView tvAddressTitle;

  public final TextView tvAreaAddress;

  public final TextView tvAreaName;

  public final TextView tvChangeArea;

  public final TextView tvNearbyTitle;

  // The header layout and the current-area title are looked up but not kept.
  public ChooseAreaBinding(NestedScrollView rootView,
      ConstraintLayout layoutCurrent, RelativeLayout layoutCurrentHeader,
      RecyclerView recyclerAddress, RecyclerView recyclerNearby,
      TextView tvAddressTitle, TextView tvAreaAddress,
      TextView tvAreaName, TextView tvChangeArea,
      TextView tvCurrentTitle, TextView tvNearbyTitle) {
    this.rootView = rootView;
    this.layoutCurrent = layoutCurrent;
    this.recyclerAddress = recyclerAddress;
    this.recyclerNearby = recyclerNearby;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAreaAddress = tvAreaAddress;
    this.tvAreaName = tvAreaName;
    this.tvChangeArea = tvChangeArea;
    this.tvNearbyTitle = tvNearbyTitle;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  public static ChooseAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChooseAreaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. The parent still lets the inflater build layout params
    // that fit it, and the add is done below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_choose_area, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; inflate(inflater, null, true) fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChooseAreaBinding bind(View rootView) {
    int id;
    // Each step writes the id it is about to look up into id before the lookup. A break therefore
    // leaves id naming the first missing view in this order, and findViewById also matches the
    // root itself.
    missingId: {
      id = R.id.layout_current;
      ConstraintLayout layoutCurrent = rootView.findViewById(id);
      if (layoutCurrent == null) {
        break missingId;
      }

      id = R.id.layout_current_header;
      RelativeLayout layoutCurrentHeader = rootView.findViewById(id);
      if (layoutCurrentHeader == null) {
        break missingId;
      }

      id = R.id.recycler_address;
      RecyclerView recyclerAddress = rootView.findViewById(id);
      if (recyclerAddress == null) {
        break missingId;
      }

      id = R.id.recycler_nearby;
      RecyclerView recyclerNearby = rootView.findViewById(id);
      if (recyclerNearby == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_area_address;
      TextView tvAreaAddress = rootView.findViewById(id);
      if (tvAreaAddress == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = rootView.findViewById(id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_change_area;
      TextView tvChangeArea = rootView.findViewById(id);
      if (tvChangeArea == null) {
        break missingId;
      }

      id = R.id.tv_current_title;
      TextView tvCurrentTitle = rootView.findViewById(id);
      if (tvCurrentTitle == null) {
        break missingId;
      }

      id = R.id.tv_nearby_title;
      TextView tvNearbyTitle = rootView.findViewById(id);
      if (tvNearbyTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The header layout and current-title views
      // found above are passed in but dropped by the constructor.
      return new ChooseAreaBinding((NestedScrollView) rootView, layoutCurrent, layoutCurrentHeader,
          recyclerAddress, recyclerNearby, tvAddressTitle, tvAreaAddress, tvAreaName, tvChangeArea,
          tvCurrentTitle, tvNearbyTitle);
    }
    // getResourceName gives the full package:type/entry form of the id that failed, so the message
    // identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
