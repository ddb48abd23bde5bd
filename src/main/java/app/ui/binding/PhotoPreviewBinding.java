/*
 * Binds the photo-preview layout: a ConstraintLayout root with a close image, a PhotoViewPager and
 * an index text. bind looks them up in that order and throws a NullPointerException naming the
 * first missing id. On success all three are kept as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.life.R;
import com.allera.life.widget.PhotoViewPager;

public final class PhotoPreviewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivFinish;

  public final PhotoViewPager pagerPhoto;

  public final TextView tvIndex;

  public PhotoPreviewBinding(ConstraintLayout rootView, ImageView ivFinish,
      PhotoViewPager pagerPhoto, TextView tvIndex) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.pagerPhoto = pagerPhoto;
    this.tvIndex = tvIndex;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhotoPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the add below keeps bind operating on the layout
    // root.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoPreviewBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so when several views are missing the message names iv_finish.
      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.pager_photo;
      // The assignment casts to PhotoViewPager, so a view with this id of another type fails here
      // with a ClassCastException.
      PhotoViewPager pagerPhoto = rootView.findViewById(id);
      if (pagerPhoto == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout.
      return new PhotoPreviewBinding((ConstraintLayout) rootView, ivFinish, pagerPhoto, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
