/*
 * Binds the fragment_set_pwd_step3 layout, which holds the password step: a password EditText, a
 * confirm text and a background view, among other views. inflate inflates without attaching,
 * optionally adds the root to the parent, and calls bind. bind checks six IDs in order, and any
 * missing one ends in a NullPointerException naming it. Three of the checked views are passed to
 * the constructor but not stored. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.life.R;

public final class SetPwdStep3Binding {

    public final ConstraintLayout rootView;

    /**
     * The only input field that this binding exposes.
     */
    public final EditText etPwd;

    public final TextView tvConfirm;

    public final View viewBg;

    // ivTogglePwd, tvInputRemind and tvRemind are required to be present but are not kept.
    public SetPwdStep3Binding(ConstraintLayout rootView, EditText etPwd, ImageView ivTogglePwd,
                              TextView tvConfirm, TextView tvInputRemind, TextView tvRemind, View viewBg) {
        this.rootView = rootView;
        this.etPwd = etPwd;
        this.tvConfirm = tvConfirm;
        this.viewBg = viewBg;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SetPwdStep3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetPwdStep3Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // The returned view is the layout root; the parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_set_pwd_step3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetPwdStep3Binding bind(View rootView) {
        int id;
        // Each failed lookup breaks here with id set, so the throw below reports the first missing
        // view in lookup order.
        missingId: {
            id = R.id.et_pwd;
            EditText etPwd = rootView.findViewById(id);
            if (etPwd == null) {
                break missingId;
            }

            // A missing toggle icon aborts binding, even though no field keeps it.
            id = R.id.iv_toggle_pwd;
            ImageView ivTogglePwd = rootView.findViewById(id);
            if (ivTogglePwd == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_input_remind;
            TextView tvInputRemind = rootView.findViewById(id);
            if (tvInputRemind == null) {
                break missingId;
            }

            // Like tv_input_remind above, it is checked only so that its absence fails binding.
            id = R.id.tv_remind;
            TextView tvRemind = rootView.findViewById(id);
            if (tvRemind == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new SetPwdStep3Binding((ConstraintLayout) rootView, etPwd, ivTogglePwd, tvConfirm,
                    tvInputRemind, tvRemind, viewBg);
        }
        // The message shows the resource name, not the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
