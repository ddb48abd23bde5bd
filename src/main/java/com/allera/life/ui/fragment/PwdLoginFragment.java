/*
 * Shows the password login screen and keeps two toggles in the activity-scoped LoginViewModel: the
 * agreement check and password visibility. onResume wires every click listener, draws both toggles
 * from their current values, then observes them so later changes redraw the screen. Toggle clicks
 * only flip the LiveData value and leave the drawing to the observers. Login taps go through
 * onLoginClick, which checks the inputs and the agreement before calling loginWithPassword. The
 * forgot-password link opens the set-password flow.
 */
package com.allera.life.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import app.base.BaseFragment;
import app.util.AppHelperKt;
import app.viewmodel.LoginViewModel;
import app.ui.binding.FragmentPwdLoginBinding;

import com.allera.life.R;
import com.allera.life.ui.activity.LoginActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * 密码登录界面，实现密码登录相关逻辑。
 */
public final class PwdLoginFragment extends BaseFragment {
    /**
     * The store and the factory both come from the host activity. The LoginViewModel is created on
     * the first getViewModel call and shared with any fragment of that activity that uses the same
     * scope.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new PwdLoginStoreProvider(this), new PwdLoginFactoryProvider(this));
    /**
     * Set in onCreateView and cleared in onDestroyView. Every method that reads it assumes the
     * view exists.
     */
    private FragmentPwdLoginBinding binding;
    /**
     * Observers live in fields so each onResume passes LiveData the same instances. LiveData
     * treats these as already registered for this owner instead of adding duplicates.
     */
    private Observer<Boolean> protocolCheckedObserver = (Boolean it) -> {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        updateProtocolIcon(it);
    };
    private Observer<Boolean> pwdShowToggleObserver = (Boolean it) -> {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        updatePwdVisibility(it);
    };

    private LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelLazy.getValue();
    }

    /**
     * Flips the protocol check state held in getProtocolCheckedData. This throws if that value is still
     * null, so the view model must seed it.
     */
    private static void toggleProtocolChecked(PwdLoginFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MutableLiveData<Boolean> protocolData = fragment.getViewModel().getProtocolCheckedData();
        Boolean checked = fragment.getViewModel().getProtocolCheckedData().getValue();
        Intrinsics.checkNotNull(checked);
        protocolData.setValue(!checked);
    }

    private static void clearPhone(PwdLoginFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.binding.etPhone.setText("");
    }

    /**
     * Flips the show-password flag held in getPwdShowToggleData. It has the same non-null requirement as the
     * protocol toggle.
     */
    private static void togglePwdVisible(PwdLoginFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MutableLiveData<Boolean> toggleData = fragment.getViewModel().getPwdShowToggleData();
        Boolean visible = fragment.getViewModel().getPwdShowToggleData().getValue();
        Intrinsics.checkNotNull(visible);
        toggleData.setValue(!visible);
    }

    private static void navigateToSetPwd(PwdLoginFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Forgot-password entry: moves to the first set-password step through a navigation graph
        // action.
        FragmentKt.findNavController(fragment).navigate(R.id.action_pwdLoginFragment_to_setPwdFragmentStep1);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty
     * phone/account, empty password, then agreement not accepted. The agreement test uses
     * Boolean.TRUE.equals, so a null value counts as unchecked. Example: phone filled, password
     * blank and agreement unchecked gives only the password toast.
     */
    private static void onLoginClick(FragmentPwdLoginBinding it, PwdLoginFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CharSequence phoneText = it.etPhone.getText();
        Intrinsics.checkNotNullExpressionValue(phoneText, "it.etPhone.text");
        if (phoneText.length() == 0) {
            fragment.showToast("请输入手机号/账号");
            return;
        }
        CharSequence pwdText = it.etPwd.getText();
        Intrinsics.checkNotNullExpressionValue(pwdText, "it.etPwd.text");
        if (pwdText.length() == 0) {
            fragment.showToast("请输入密码");
            return;
        }
        if (!Boolean.TRUE.equals(fragment.getViewModel().getProtocolCheckedData().getValue())) {
            fragment.showToast(fragment.getString(R.string.protocol_read_remind));
            return;
        }
        fragment.getViewModel().loginWithPassword(it.etPhone.getText().toString(), it.etPwd.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own layout inflater and no parent. The inflater argument is
        // only null-checked.
        binding = FragmentPwdLoginBinding.inflate(getLayoutInflater());
        return (binding != null) ? (binding.getRoot()) : (null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // LinkMovementMethod lets the clickable spans in the agreement text receive taps. The
        // transparent highlight keeps a tapped span from being tinted.
        binding.tvProtocol.setText(AppHelperKt.createAgreementText());
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProtocol.setHighlightColor(Color.TRANSPARENT);
        // Listeners are set again on every resume. setOnClickListener replaces the previous
        // listener, so none pile up.
        binding.ivProtocol.setOnClickListener((View view) -> toggleProtocolChecked(this, view));
        binding.ivClear.setOnClickListener((View view) -> clearPhone(this, view));
        binding.ivTogglePwd.setOnClickListener((View view) -> togglePwdVisible(this, view));

        FragmentActivity activity = getActivity();
        // Login-type switching is wired only when the host is LoginActivity; any other host leaves
        // layoutLogin without it.
        LoginActivity loginActivity = (activity instanceof LoginActivity) ? (LoginActivity) activity : (null);
        if (loginActivity != null) {
            binding.layoutLogin.setupTypeClickListener(loginActivity);
        }

        // Draws both toggles from their current values before observing, so both values must
        // already be non-null or checkNotNull throws.
        Boolean protocolChecked = getViewModel().getProtocolCheckedData().getValue();
        Intrinsics.checkNotNull(protocolChecked);
        Intrinsics.checkNotNullExpressionValue(protocolChecked, "model.protocolCheckedData.value!!");
        updateProtocolIcon(protocolChecked);

        Boolean pwdShown = getViewModel().getPwdShowToggleData().getValue();
        Intrinsics.checkNotNull(pwdShown);
        Intrinsics.checkNotNullExpressionValue(pwdShown, "model.pwdShowToggleData.value!!");
        updatePwdVisibility(pwdShown);

        // From here on, each change to either value redraws through the observers, and toggle
        // clicks rely on this to update the screen.
        getViewModel().getProtocolCheckedData().observe(this, protocolCheckedObserver);
        getViewModel().getPwdShowToggleData().observe(this, pwdShowToggleObserver);

        binding.tvForgetPwd.setOnClickListener((View view) -> navigateToSetPwd(this, view));
        FragmentPwdLoginBinding loginBinding = binding;
        Boolean quickLoginEnabled = getViewModel().getQuickLoginEnabled().getValue();
        // A null getQuickLoginEnabled value hides quick login.
        loginBinding.layoutLogin.setQuickLoginVisible(quickLoginEnabled != null ? quickLoginEnabled : false);

        // The login listener captures this resume's binding and reads both fields from that
        // instance.
        FragmentPwdLoginBinding currentBinding = binding;
        if (currentBinding != null)
            currentBinding.tvPwdLogin.setOnClickListener((View view) -> onLoginClick(currentBinding, this, view));
    }

    /**
     * Called from onResume and from the observer, so the icon level matches the LiveData value
     * each time it changes.
     */
    private void updateProtocolIcon(boolean checked) {
        int level = checked ? 5 : 15;
        binding.ivProtocol.setImageLevel(level);
    }

    /**
     * Swaps between plain text (HideReturnsTransformationMethod) and masked text
     * (PasswordTransformationMethod), with the eye icon on the same two levels as the agreement
     * icon.
     */
    private void updatePwdVisibility(boolean visible) {
        int level = visible ? 5 : 15;
        binding.ivTogglePwd.setImageLevel(level);
        TransformationMethod method = visible ? new HideReturnsTransformationMethod() : new PasswordTransformationMethod();
        binding.etPwd.setTransformationMethod(method);

        // Puts the cursor after the last character once the transformation changes. Example: an
        // 8-character password leaves it at 8, and null text puts it at 0.
        EditText edit = binding.etPwd;
        Editable text = binding.etPwd.getText();
        int length = (text == null) ? 0 : text.length();
        edit.setSelection(length);
    }
}
