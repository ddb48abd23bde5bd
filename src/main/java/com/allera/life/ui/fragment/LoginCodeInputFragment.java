/*
 * Second step of SMS login: shows the masked number the code was sent to, accepts the code and
 * logs in, and lets the user request a new code. The number comes from the "phone" argument that
 * CodeLoginFragment puts in, and the LoginViewModel is the same activity-scoped instance, so a
 * countdown started on the previous screen keeps driving the resend label here. All wiring happens
 * in initView, which uses the binding set in onCreateView.
 */
package com.allera.life.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import com.allera.library.widget.CodeInputEditTextView;

import util.KeyboardUtils;
import util.PriceFormatter;
import app.base.BaseFragment;
import app.ui.binding.FragmentLoginCodeInputBinding;
import e.f.b.login.SmsType;
import app.viewmodel.LoginViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class LoginCodeInputFragment extends BaseFragment {

    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new LoginCodeInputViewModelStoreProvider(this), new LoginCodeInputViewModelFactoryProvider(this));
    public FragmentLoginCodeInputBinding binding;
    public Observer<Integer> countdownObserver = it -> onCountdownChanged(it);
    public Observer<Boolean> codeSentObserver = it -> onCodeSentResult(it);

    /**
     * The countdown restarts only on success, while a toast appears either way. LiveData also
     * delivers any value smsLoginOk already holds once this observer becomes active.
     */
    private void onCodeSentResult(boolean success) {
        if (success) {
            getViewModel().startCountdown();
        }
        showToast(success ? "获取验证码成功" : "获取验证码失败");
    }

    private void onCountdownChanged(Integer num) {
        // Same rule as the first screen: a non-zero value keeps the resend link disabled and shows
        // the remaining seconds, and 0 re-enables it.
        if (num == null || num.intValue() != 0) {
            binding.tvReGetCode.setText(num + "秒后重新获取");
            binding.tvReGetCode.setClickable(false);
            return;
        }
        binding.tvReGetCode.setText("重新获取");
        binding.tvReGetCode.setClickable(true);
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentLoginCodeInputBinding inflated = FragmentLoginCodeInputBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        ConstraintLayout constraintLayout = inflated.getRoot();
        return constraintLayout;
    }

    @Override
    public void initView() {
        super.initView();
        binding.tvReGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginViewModel loginViewModel = getViewModel();
                Bundle arguments = getArguments();
                // A missing arguments bundle or a missing "phone" key falls back to an empty
                // string, which is still passed to sendSmsCode.
                String phone = "";
                if (arguments != null) {
                    String string = arguments.getString("phone");
                    if (string != null) {
                        phone = string;
                    }
                }
                loginViewModel.sendSmsCode(phone, SmsType.SMS_LOGIN);
            }
        });
        getViewModel().getCountdown().observe(this, this.countdownObserver);
        TextView textView = binding.tvInputCodeRemind;
        StringBuilder sb = new StringBuilder();
        sb.append("验证码已发送到手机");
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        Bundle arguments = getArguments();
        // The number is shown through PriceFormatter.maskPhone rather than in full; a missing
        // bundle passes null to it.
        sb.append(priceFormatter.maskPhone(arguments == null ? null : arguments.getString("phone")));
        textView.setText(sb.toString());
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Editable text = binding.etCode.getText();
                boolean complete = false;
                // Only exactly six characters count as complete. A null text or "12345" shows the
                // reminder toast, and "123456" goes on to loginWithSms.
                if (text != null && text.length() == 6) {
                    complete = true;
                }
                if (complete) {
                    LoginViewModel loginViewModel = getViewModel();
                    Bundle args = getArguments();
                    String phone = args == null ? null : args.getString("phone");
                    if (phone == null) {
                        phone = "";
                    }
                    Editable code = binding.etCode.getText();
                    // A null phone argument or a null code is sent as an empty string rather than
                    // null.
                    loginViewModel.loginWithSms(phone, code == null ? "" : code.toString());
                } else {
                    showToast("请输入六位验证码");
                }
            }
        });
        KeyboardUtils keyboardHelper = KeyboardUtils.INSTANCE;
        CodeInputEditTextView codeInputEditTextView = binding.etCode;
        Context context = requireContext();
        // Opens the keyboard on the code field so the user can type straight away.
        keyboardHelper.showKeyboard(codeInputEditTextView, context);
        getViewModel().getCountdown().observe(this, this.countdownObserver);
        // Because smsLoginOk lives in the shared view model, this screen receives the results of
        // its own resend requests through it.
        getViewModel().getSmsLoginOk().observe(this, this.codeSentObserver);
    }
}
