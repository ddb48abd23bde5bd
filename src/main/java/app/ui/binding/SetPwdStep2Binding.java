/*
 * Binds the fragment_set_pwd_step2 layout, which holds the code entry step: a
 * CodeInputEditTextView, a reminder text, a next-step text and a resend text. inflate inflates
 * without attaching, adds the root to the parent when asked, and calls bind. bind looks up five
 * IDs in a fixed order and returns the binding only if all are present. Otherwise it throws a
 * NullPointerException carrying the first missing ID's resource name. The root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allera.library.widget.CodeInputEditTextView;
import com.allera.life.R;

public final class SetPwdStep2Binding {

    public final ConstraintLayout rootView;

    /**
     * A library widget type; the lookup is assigned to it directly, so the view under et_code must
     * be of this class.
     */
    public final CodeInputEditTextView etCode;

    public final TextView tvInputCodeRemind;

    public final TextView tvNexStep;

    public final TextView tvReGetCode;

    // tvInputCodeTitle is required to be present but is not kept.
    public SetPwdStep2Binding(ConstraintLayout rootView, CodeInputEditTextView etCode,
                              TextView tvInputCodeRemind, TextView tvInputCodeTitle, TextView tvNexStep,
                              TextView tvReGetCode) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.tvInputCodeRemind = tvInputCodeRemind;
        this.tvNexStep = tvNexStep;
        this.tvReGetCode = tvReGetCode;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SetPwdStep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetPwdStep2Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated detached, then added to the parent only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_set_pwd_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetPwdStep2Binding bind(View rootView) {
        // Updated before each lookup so that the message after the block names the exact view that
        // failed.
        int id;
        missingId: {
            id = R.id.et_code;
            CodeInputEditTextView etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.tv_input_code_remind;
            TextView tvInputCodeRemind = rootView.findViewById(id);
            if (tvInputCodeRemind == null) {
                break missingId;
            }

            // The title must exist for binding to succeed, although only the constructor receives
            // it.
            id = R.id.tv_input_code_title;
            TextView tvInputCodeTitle = rootView.findViewById(id);
            if (tvInputCodeTitle == null) {
                break missingId;
            }

            id = R.id.tv_nex_step;
            TextView tvNexStep = rootView.findViewById(id);
            if (tvNexStep == null) {
                break missingId;
            }

            id = R.id.tv_re_get_code;
            TextView tvReGetCode = rootView.findViewById(id);
            if (tvReGetCode == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the root cast fails if the layout root
            // is not a ConstraintLayout.
            return new SetPwdStep2Binding((ConstraintLayout) rootView, etCode, tvInputCodeRemind,
                    tvInputCodeTitle, tvNexStep, tvReGetCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, e.g. "Missing required view with ID:
        // com.allera.life:id/et_code".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
