/*
 * Supplies the host activity's default ViewModelProvider.Factory when LoginCodeInputFragment's
 * view model lazy first needs one, so its LoginViewModel is created at activity scope.
 */
package com.allera.life.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginCodeInputViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public LoginCodeInputViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws if the fragment is not attached yet.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
