/*
 * Binds the fragment_set_pwd_step1 layout, which holds the phone entry step: a phone EditText, a
 * clear icon, a get-code text and a background view. inflate inflates without attaching, adds the
 * root to the parent when asked, and passes it to bind. bind checks five IDs in order and throws a
 * NullPointerException naming the first missing one. The root must be a ConstraintLayout.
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

public final class SetPwdStep1Binding {

    public final ConstraintLayout rootView;

    public final EditText etPhone;

    public final ImageView ivClear;

    public final TextView tvGetCode;

    /**
     * Typed only as View, so any view class under view_bg satisfies the lookup.
     */
    public final View viewBg;

    // tvInputRemind is required to be present but is not kept.
    public SetPwdStep1Binding(ConstraintLayout rootView, EditText etPhone, ImageView ivClear,
                              TextView tvGetCode, TextView tvInputRemind, View viewBg) {
        this.rootView = rootView;
        this.etPhone = etPhone;
        this.ivClear = ivClear;
        this.tvGetCode = tvGetCode;
        this.viewBg = viewBg;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SetPwdStep1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetPwdStep1Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Attach stays false here so the returned view is the layout root; adding it to a null
        // parent would fail.
        View root = inflater.inflate(R.layout.fragment_set_pwd_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetPwdStep1Binding bind(View rootView) {
        int id;
        // The first null lookup breaks out; success returns from inside, so execution reaches the
        // throw only on failure.
        missingId: {
            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = rootView.findViewById(id);
            if (tvGetCode == null) {
                break missingId;
            }

            // Still checked, so the layout must contain tv_input_remind for binding to succeed.
            id = R.id.tv_input_remind;
            TextView tvInputRemind = rootView.findViewById(id);
            if (tvInputRemind == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new SetPwdStep1Binding((ConstraintLayout) rootView, etPhone, ivClear, tvGetCode,
                    tvInputRemind, viewBg);
        }
        // id still holds the failed lookup's ID, which is turned into its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
