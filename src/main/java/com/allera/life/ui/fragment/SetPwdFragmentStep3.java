/*
 * Final step of a password reset: the confirm button checks the entered password, then sends it
 * with the "phone" fragment argument to the activity-scoped LoginViewModel. The fragment observes
 * the view model's reset flag through resultObserver, and a true value shows a toast and returns
 * to the password login screen. onCreateView stores the binding that initView later reads, so the
 * click listener is attached only if binding is already set when initView runs.
 */
package com.allera.life.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import com.allera.life.R;
import app.base.BaseFragment;
import app.ui.binding.SetPwdStep3Binding;
import app.viewmodel.LoginViewModel;
import util.Validator;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class SetPwdFragmentStep3 extends BaseFragment {
    public SetPwdStep3Binding binding;

    // View model scoped to the hosting activity
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreGetter(this),
            new ViewModelFactoryGetter(this));

    /**
     * Kept in a field so the same observer instance is registered in initView.
     */
    public Observer<Boolean> resultObserver = reset -> onResetResult(this, reset);

    public static final void onConfirmClick(SetPwdStep3Binding b, SetPwdFragmentStep3 fragment, View view) {
        String password = b.etPwd.getText().toString();
        // An invalid password shows a toast and returns before the view model or arguments are
        // touched, so no reset request is sent.
        if (!Validator.INSTANCE.isPasswordValid(password)) {
            fragment.showToast("请输入格式正确的密码");
            return;
        }
        LoginViewModel viewModel = fragment.getViewModel();
        Bundle arguments = fragment.getArguments();
        // If the arguments or the "phone" key are missing, this falls back to an empty string, so
        // resetPassword never receives a null phone.
        String phone = "";
        if (arguments != null) {
            String string = arguments.getString("phone");
            if (string != null) {
                phone = string;
            }
        }
        viewModel.resetPassword(phone, password);
    }

    public static final void onResetResult(SetPwdFragmentStep3 fragment, Boolean reset) {
        // Boolean.TRUE.equals treats null and false alike, so a failed or missing result does
        // nothing and the user stays on this screen.
        if (Boolean.TRUE.equals(reset)) {
            fragment.showToast("密码重置成功，请重新登录");
            // With inclusive false, every destination above pwdLoginFragment is popped and that
            // screen itself stays on the stack.
            FragmentKt.findNavController(fragment).popBackStack(R.id.pwdLoginFragment, false);
        }
    }

    @Override
    public void initView() {
        super.initView();
        SetPwdStep3Binding b = binding;
        if (b != null) {
            b.tvConfirm.setOnClickListener(view -> onConfirmClick(b, this, view));
        }
        // The fragment is passed as the lifecycle owner, so delivery of results is tied to this
        // fragment's lifecycle.
        getViewModel().getResetPwdOk().observe(this, resultObserver);
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SetPwdStep3Binding inflated = SetPwdStep3Binding.inflate(getLayoutInflater());
        binding = inflated;
        return inflated == null ? null : inflated.getRoot();
    }
}
