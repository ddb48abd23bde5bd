/*
 * Returns the host activity's view model store for SetPwdFragmentStep2. That makes step two read
 * the same LoginViewModel instance as step one, including its send result and countdown. invoke
 * throws if the fragment is not attached to an activity yet.
 */
package com.allera.life.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetPwdStep2StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    SetPwdStep2StoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final ViewModelStore invoke() {
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    private final Fragment fragment;
}
