/*
 * Supplies the default view model factory of the activity hosting the fragment.
 * SetPwdFragmentStep2 pairs it with SetPwdStep2StoreProvider in createViewModelLazy.
 */
package com.allera.life.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetPwdStep2FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    SetPwdStep2FactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Resolved only on the first view model read; requireActivity throws if the fragment is not
     * attached then.
     */
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return activity.getDefaultViewModelProviderFactory();
    }

    private final Fragment fragment;
}
