/*
 * Runs the first step of setting a password: the user types a phone number and asks for an SMS
 * code. onGetCodeClick calls LoginViewModel.sendSmsCode; the result arrives in getSmsSetPwdOk and
 * the resend timer in getSetPwdCountdown, each handled by an observer attached in onResume. On
 * success the phone is handed to step two under the "phone" argument.
 */
package com.allera.life.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.binding.SetPwdStep1Binding;
import util.KeyboardUtils;
import app.viewmodel.LoginViewModel;
import app.base.BaseFragment;

import com.allera.life.R;

import util.Validator;
import e.f.b.login.SmsType;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 设置密码第一步界面，实现输入手机号并获取验证码的逻辑。
 */
public final class SetPwdFragmentStep1 extends BaseFragment {
    /**
     * Scoped to the host activity's store, so this is the same LoginViewModel instance that other
     * activity-scoped fragments of that activity get.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new SetPwdStep1StoreProvider(this), new SetPwdStep1FactoryProvider(this));
    private SetPwdStep1Binding binding;
    /**
     * Kept in fields so every onResume hands LiveData the same instance, which it treats as
     * already registered with this owner.
     */
    private Observer<Boolean> codeSentObserver = (Boolean it) -> onCodeSentResult(this, it);
    private Observer<Integer> countdownObserver = (Integer it) -> onCountdownChanged(this, it);


    private LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = SetPwdStep1Binding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.tvGetCode.setOnClickListener((View it) -> onGetCodeClick(this, it));
        binding.ivClear.setOnClickListener((View it) -> onClearPhoneClick(this, it));
        // Clearing the send result means the observer attached below starts from null, which
        // onCodeSentResult ignores. Without this, a true left from an earlier pass would open step
        // two again as soon as this screen resumes.
        getViewModel().getSmsSetPwdOk().setValue(null);
        // A new pass must check its own code and reset again (the shared view model keeps the last results).
        getViewModel().getSmsVerified().setValue(null);
        getViewModel().getResetPwdOk().setValue(null);
        getViewModel().getSmsSetPwdOk().observe(this, codeSentObserver);
        getViewModel().getSetPwdCountdown().observe(this, countdownObserver);
    }


    /**
     * Asks for a set-password SMS only when Validator.isPhoneValid accepts the typed phone. The
     * outcome is not returned here; it is posted to getSmsSetPwdOk and handled by
     * onCodeSentResult.
     */
    private static void onGetCodeClick(SetPwdFragmentStep1 fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String phone = fragment.binding.etPhone.getText().toString();
        if (!Validator.INSTANCE.isPhoneValid(phone )) {
            fragment.showToast(fragment.getString(R.string.tel_verify_remind));
        } else {
            fragment.getViewModel().sendSmsCode(phone, SmsType.SMS_SET_PWD);
        }
    }

    private static void onClearPhoneClick(SetPwdFragmentStep1 fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.binding.etPhone.setText("");
    }

    /**
     * Null is the cleared state from onResume and is skipped. True starts the shared countdown,
     * hides the keyboard and opens step two with the current phone text. False only shows a
     * failure toast.
     */
    private static void onCodeSentResult(SetPwdFragmentStep1 fragment, Boolean it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it == null) {
            return;
        }
        Log.e("TAG", Intrinsics.stringPlus("getSetPwdCodeObserver: ", it));
        if (it) {
            fragment.getViewModel().startSmsCountdown();
            fragment.showToast("获取验证码成功");
            KeyboardUtils keyboardUtils = KeyboardUtils.INSTANCE;
            EditText phoneInput = fragment.binding.etPhone;
            Intrinsics.checkNotNullExpressionValue(phoneInput, "binding.etPhone");
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            keyboardUtils.hideKeyboard(phoneInput, context);
            NavController controller = FragmentKt.findNavController(fragment);
            Bundle bundle = new Bundle();
            bundle.putString("phone", fragment.binding.etPhone.getText().toString());
            controller.navigate(R.id.action_setPwdFragmentStep1_to_setPwdFragmentStep2, bundle);
        } else {
            fragment.showToast("获取验证码失败");
        }

    }


    /**
     * Zero restores the label and makes the view clickable again. Any other value shows the
     * seconds left and blocks taps; for example, 42 shows "42秒后重新获取".
     */
    private static void onCountdownChanged(SetPwdFragmentStep1 fragment, Integer it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null && it == 0) {
            fragment.binding.tvGetCode.setText("获取验证码");
            TextView getCodeView = fragment.binding.tvGetCode;
            getCodeView.setClickable(true);
        } else {
            fragment.binding.tvGetCode.setText(it + "秒后重新获取");
            TextView getCodeView = fragment.binding.tvGetCode;
            getCodeView.setClickable(false);
        }
    }
}
