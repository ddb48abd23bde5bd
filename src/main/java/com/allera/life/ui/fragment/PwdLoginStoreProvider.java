/*
 * Hands createViewModelLazy the view model store of the activity hosting the fragment.
 * PwdLoginFragment's LoginViewModel is therefore kept per activity and shared with the other
 * fragments there that use this store. invoke throws if the fragment is not attached yet.
 */
package com.allera.life.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PwdLoginStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    PwdLoginStoreProvider(Fragment fragment) {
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
