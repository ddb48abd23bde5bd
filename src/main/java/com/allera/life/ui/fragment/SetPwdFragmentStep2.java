/*
 * Runs the second step of setting a password: the user enters the SMS code sent to the phone that
 * step one passed as the "phone" argument. Submitting calls LoginViewModel.checkSmsCode, and the
 * answer in getSmsVerified decides in onCodeVerified whether to open step three. Resending calls
 * sendSmsCode, and its result in getSmsSetPwdOk restarts the countdown on the resend button. All
 * three observers attach in onResume to the activity-scoped view model that step one also uses.
 */
package com.allera.life.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.base.BaseFragment;
import app.ui.binding.SetPwdStep2Binding;
import util.KeyboardUtils;
import app.viewmodel.LoginViewModel;

import com.allera.library.widget.CodeInputEditTextView;
import com.allera.life.R;

import util.PriceFormatter;
import util.Validator;
import e.f.b.login.SmsType;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 设置密码第二步界面，实现验证码校验逻辑。
 */
public final class SetPwdFragmentStep2 extends BaseFragment {
    /**
     * Shares the activity-scoped LoginViewModel with step one, including getSmsSetPwdOk and
     * getSetPwdCountdown.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new SetPwdStep2StoreProvider(this), new SetPwdStep2FactoryProvider(this));
    private SetPwdStep2Binding binding;
    /**
     * Kept as fields so repeated onResume calls register the same instances rather than new ones.
     */
    private Observer<Boolean> codeSentObserver = (Boolean it) -> onResendCodeResult(this, it);
    private Observer<Integer> countdownObserver = (Integer it) -> onCountdownChanged(this, it);
    private Observer<Boolean> phoneVerifiedObserver = (Boolean it) -> onCodeVerified(this, it);

    private LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = SetPwdStep2Binding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone comes from the navigation arguments set by step one and goes through
        // PriceFormatter.maskPhone before being shown. With no arguments, null is passed.
        binding.tvInputCodeRemind.setText("验证码已发送到手机" + PriceFormatter.INSTANCE.maskPhone(getArguments() == null ? null : getArguments().getString("phone")));
        binding.tvNexStep.setOnClickListener((View it) -> onSubmitCodeClick(this, it));
        binding.tvReGetCode.setOnClickListener((View it) -> onResendClick(this, it));
        KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
        CodeInputEditTextView codeInput = binding.etCode;
        Intrinsics.checkNotNullExpressionValue(codeInput, "binding.etCode");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Opens the keyboard on the code field each time the screen resumes.
        keyboardUtils.showKeyboard(codeInput, context);
        // Because the countdown lives in the shared view model, this observer also picks up the
        // timer that step one started.
        getViewModel().getSetPwdCountdown().observe(this, countdownObserver);
        getViewModel().getSmsSetPwdOk().observe(this, codeSentObserver);
        getViewModel().getSmsVerified().observe(this, phoneVerifiedObserver);
    }

    /**
     * Reads the code, using an empty string when the field has no text, and rejects anything
     * Validator.isSixDigitCode refuses. Otherwise it sends phone and code to checkSmsCode; the
     * answer comes back through getSmsVerified, not here. A missing argument bundle falls back to
     * an empty phone.
     */
    private static void onSubmitCodeClick(SetPwdFragmentStep2 fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SetPwdStep2Binding stepBinding = fragment.binding;
        Editable text = stepBinding.etCode.getText();
        String code = (text != null) ? text.toString() : "";
        if (!Validator.INSTANCE.isSixDigitCode(code)) {
            fragment.showToast(fragment.getString(R.string.code_verify_remind));
        } else {
            LoginViewModel loginViewModel = fragment.getViewModel();
            Bundle arguments = fragment.getArguments();
            String phone = (arguments != null) ? arguments.getString("phone", "") : "";
            loginViewModel.checkSmsCode(phone, code);
        }
    }

    /**
     * Resends to the phone step one passed, with no phone check of its own. The countdown starts
     * later, in onResendCodeResult, when getSmsSetPwdOk becomes true.
     */
    private static void onResendClick(SetPwdFragmentStep2 fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LoginViewModel loginViewModel = fragment.getViewModel();
        Bundle arguments = fragment.getArguments();
        String phone = (arguments != null) ? arguments.getString("phone", "") : "";
        loginViewModel.sendSmsCode(phone, SmsType.SMS_SET_PWD);
    }

    /**
     * Skips null (step one clears the last result), so only a check made in this pass moves on.
     * On success the phone is passed on to step three under the same "phone" key.
     */
    private static void onCodeVerified(SetPwdFragmentStep2 fragment, Boolean it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it == null) return;
        if (it) {
            KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
            CodeInputEditTextView codeInput = fragment.binding.etCode;
            Intrinsics.checkNotNullExpressionValue(codeInput, "binding.etCode");
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Hides the keyboard that onResume opened before leaving for step three.
            keyboardUtils.hideKeyboard(codeInput, context);
            NavController controller = FragmentKt.findNavController(fragment);
            Bundle bundle = new Bundle();
            Bundle arguments = fragment.getArguments();
            bundle.putString("phone", (arguments != null) ? arguments.getString("phone", "") : "");
            controller.navigate(R.id.action_setPwdFragmentStep2_to_setPwdFragmentStep3, bundle);
        } else {
            fragment.showToast("验证失败");
        }

    }


    /**
     * Requires a non-null value, because checkNotNullExpressionValue throws on null. True restarts
     * the shared countdown; false shows a failure toast.
     */
    private static void onResendCodeResult(SetPwdFragmentStep2 fragment, Boolean it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            fragment.getViewModel().startSmsCountdown();
        } else {
            fragment.showToast("获取验证码失败");
        }

    }

    /**
     * Same rule as step one's label. Zero re-enables the resend button with its default text; any
     * other value, for example 15, shows "15秒后重新获取" and disables it.
     */
    private static void onCountdownChanged(SetPwdFragmentStep2 fragment, Integer it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null && it == 0) {
            fragment.binding.tvReGetCode.setText("重新获取");
            TextView reGetCodeView = fragment.binding.tvReGetCode;
            reGetCodeView.setClickable(true);
        } else {
            fragment.binding.tvReGetCode.setText(it + "秒后重新获取");
            TextView reGetCodeView = fragment.binding.tvReGetCode;
            reGetCodeView.setClickable(false);
        }
    }
}
