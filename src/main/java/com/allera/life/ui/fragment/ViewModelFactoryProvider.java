/*
 * Plays the same role as the factory provider above, but is passed by CodeLoginFragment: it
 * returns the host activity's default ViewModelProvider.Factory for that fragment's LoginViewModel
 * lazy.
 */
package com.allera.life.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Evaluated lazily, so the fragment must be attached by then.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
