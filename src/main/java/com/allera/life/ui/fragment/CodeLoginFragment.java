/*
 * Lets the user request an SMS login code: it checks the typed phone number and the agreement
 * checkbox, asks the activity-scoped LoginViewModel to send the code, and reacts to that view
 * model's LiveData. The checkbox state, the countdown and the send result all live in the shared
 * view model, so the code-input screen reached on success sees the same countdown. Listeners and
 * observers are attached in onResume, after onCreateView has set binding.
 */
package com.allera.life.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.allera.library.widget.LoginTypeLayout;
import com.allera.life.R;
import com.allera.life.ui.activity.LoginActivity;

import util.KeyboardUtils;
import util.Validator;
import app.base.BaseFragment;
import app.ui.binding.FragmentCodeLoginBinding;
import app.util.AppHelperKt;
import e.f.b.login.SmsType;
import app.viewmodel.LoginViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class CodeLoginFragment extends BaseFragment {

    /**
     * Uses the activity's ViewModelStore and default factory (see the two provider classes), so
     * every fragment of the same activity built this way gets one shared LoginViewModel instance.
     * It is resolved on the first getViewModel call, which needs the fragment attached.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    public FragmentCodeLoginBinding binding;
    /**
     * Observers are kept in fields so each onResume passes the same instance; LiveData ignores a
     * repeated observe with the same observer and owner instead of adding a second callback.
     */
    public Observer<Boolean> protocolObserver = it -> onProtocolChanged(it);
    public Observer<Integer> countdownObserver = it -> onCountdownChanged(it);
    public Observer<Boolean> codeSentObserver = it -> onCodeSentResult(it);

    private void onProtocolChanged(boolean checked) {
        updateProtocolIcon(checked);
    }

    private void onCountdownChanged(Integer num) {
        // Any value other than 0 means a countdown is running. For example, 42 shows "42 seconds
        // until you can get the code again" and disables clicks, while 0 restores the original
        // label and makes it clickable.
        if (num == null || num.intValue() != 0) {
            binding.tvGetCode.setText(num + "秒后重新获取验证码");
            binding.tvGetCode.setClickable(false);
            return;
        }
        binding.tvGetCode.setText("获取验证码");
        binding.tvGetCode.setClickable(true);
    }

    private void onCodeSentResult(boolean success) {
        if (success) {
            // The countdown starts only after a successful send, and because the view model is
            // shared it keeps running on the next screen.
            getViewModel().startCountdown();
            showToast("获取验证码成功");
            KeyboardUtils keyboardHelper = KeyboardUtils.INSTANCE;
            EditText editText = binding.etPhone;
            Context context = requireContext();
            keyboardHelper.hideKeyboard(editText, context);
            // The typed number travels as the "phone" argument, which LoginCodeInputFragment reads
            // back for display, resend and login.
            NavController navController = FragmentKt.findNavController(this);
            Bundle bundle = new Bundle();
            bundle.putString("phone", binding.etPhone.getText().toString());
            navController.navigate(R.id.action_codeLoginFragment_to_loginCodeInputFragment, bundle);
            return;
        }
        showToast("获取验证码失败");
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentCodeLoginBinding inflated = FragmentCodeLoginBinding.inflate(layoutInflater);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.tvProtocol.setText(AppHelperKt.createAgreementText());
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProtocol.setHighlightColor(Color.TRANSPARENT);
        binding.ivProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the shared checked flag; the icon then updates through protocolObserver
                // rather than here.
                getViewModel().getProtocolCheckedData().setValue(!getViewModel().getProtocolCheckedData().getValue());
            }
        });
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etPhone.setText("");
            }
        });
        FragmentActivity activity = getActivity();
        // The login-type layout gets a click listener only when hosted in LoginActivity; in any
        // other activity it is left without one.
        LoginActivity loginActivity = activity instanceof LoginActivity ? (LoginActivity) activity : null;
        if (loginActivity != null) {
            binding.layoutLogin.setupTypeClickListener(loginActivity);
        }
        updateProtocolIcon(getViewModel().getProtocolCheckedData().getValue());
        getViewModel().getProtocolCheckedData().observe(this, this.protocolObserver);
        LoginTypeLayout loginTypeLayout = binding.layoutLogin;
        Boolean quickLoginVisible = getViewModel().getQuickLoginEnabled().getValue();
        // A quickLoginEnabled that has not been set yet counts as false.
        loginTypeLayout.setQuickLoginVisible(quickLoginVisible == null ? Boolean.FALSE : quickLoginVisible);
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = binding.etPhone.getText().toString();
                Validator validator = Validator.INSTANCE;
                // The phone number is checked before the agreement, so an invalid number shows the
                // phone reminder even when the box is unchecked. Boolean.TRUE.equals treats a flag
                // that is still null as unchecked.
                if (validator.isPhoneValid(text)) {
                    if (!Boolean.TRUE.equals(getViewModel().getProtocolCheckedData().getValue())) {
                        showToast(getString(R.string.protocol_read_remind));
                    } else {
                        getViewModel().sendSmsCode(text, SmsType.SMS_LOGIN);
                    }
                } else {
                    showToast(getString(R.string.tel_verify_remind));
                }
            }
        });
        getViewModel().getCountdown().observe(this, this.countdownObserver);
        getViewModel().getSmsLoginOk().observe(this, this.codeSentObserver);
    }

    public final void updateProtocolIcon(boolean checked) {
        // The icon's drawable picks its image by level: 5 when checked, 15 when not.
        binding.ivProtocol.setImageLevel(checked ? 5 : 15);
    }
}
