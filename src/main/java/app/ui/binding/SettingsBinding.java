/*
 * Binds the settings layout: a LinearLayout root with four SectionView rows and a logout text.
 * bind looks up the five views in a fixed order and throws a NullPointerException naming the first
 * missing id. Otherwise it stores all five in final fields alongside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allera.life.R;
import com.allera.life.widget.SectionView;

public final class SettingsBinding {
  public final LinearLayout rootView;

  public final SectionView sectionAbout;

  public final SectionView sectionAddress;

  public final SectionView sectionFeedback;

  public final SectionView sectionNotification;

  public final TextView tvLogout;

  public SettingsBinding(LinearLayout rootView, SectionView sectionAbout,
      SectionView sectionAddress, SectionView sectionFeedback,
      SectionView sectionNotification, TextView tvLogout) {
    this.rootView = rootView;
    this.sectionAbout = sectionAbout;
    this.sectionAddress = sectionAddress;
    this.sectionFeedback = sectionFeedback;
    this.sectionNotification = sectionNotification;
    this.tvLogout = tvLogout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done below so bind gets the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup order, from about down to logout, decides which id the error reports. For
      // example, if section_feedback and tv_logout are both absent, section_feedback is named.
      id = R.id.section_about;
      // The assignment casts to SectionView, so a view with this id of another type fails with a
      // ClassCastException.
      SectionView sectionAbout = rootView.findViewById(id);
      if (sectionAbout == null) {
        break missingId;
      }

      id = R.id.section_address;
      SectionView sectionAddress = rootView.findViewById(id);
      if (sectionAddress == null) {
        break missingId;
      }

      id = R.id.section_feedback;
      SectionView sectionFeedback = rootView.findViewById(id);
      if (sectionFeedback == null) {
        break missingId;
      }

      id = R.id.section_notification;
      SectionView sectionNotification = rootView.findViewById(id);
      if (sectionNotification == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, sectionAbout, sectionAddress,
          sectionFeedback, sectionNotification, tvLogout);
    }
    // Resolves the last id tried, the missing one, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
