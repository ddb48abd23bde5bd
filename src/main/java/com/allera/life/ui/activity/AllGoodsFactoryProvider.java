/*
 * Gives ViewModelLazy the activity's default ViewModelProvider.Factory. invoke runs when
 * ViewModelLazy asks for the factory, not when this object is constructed.
 */
package com.allera.life.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllGoodsFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public AllGoodsFactoryProvider(ComponentActivity componentActivity) {
        // The argument 0 is the lambda's arity: invoke takes no parameters.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
