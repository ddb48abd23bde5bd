/*
 * Binds an already-inflated search bar and has no inflate methods. bind checks six required views
 * in order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.library.widget.DrawableTextView;
import com.allera.life.R;

public final class SearchBarBinding {
  public final ImageView ivMsg;

  public final DrawableTextView tvLocation;

  public final View viewMsgBadge;

  public final View viewSearch;

  /**
   * The ConstraintLayout root, the search icon and the search text are accepted but not stored, so
   * callers keep their own root reference.
   */
  public SearchBarBinding(ConstraintLayout rootView, ImageView ivMsg,
      ImageView ivSearch, DrawableTextView tvLocation,
      TextView tvSearch, View viewMsgBadge, View viewSearch) {
    this.ivMsg = ivMsg;
    this.tvLocation = tvLocation;
    this.viewMsgBadge = viewMsgBadge;
    this.viewSearch = viewSearch;
  }

  public static SearchBarBinding bind(View rootView) {
    int id;
    // id is set before each lookup. If iv_msg and iv_search exist but tv_location does not, the
    // break leaves id at tv_location for the message below.
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_location;
      DrawableTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_msg_badge;
      View viewMsgBadge = rootView.findViewById(id);
      if (viewMsgBadge == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout even though the root is not kept.
      return new SearchBarBinding((ConstraintLayout) rootView, ivMsg, ivSearch, tvLocation,
          tvSearch, viewMsgBadge, viewSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
