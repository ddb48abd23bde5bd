/*
 * Gives ViewModelLazy the activity's ViewModelStore, so the CartViewModel is stored with, and
 * shares the lifetime of, that activity's view models.
 */
package com.allera.life.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllGoodsViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public AllGoodsViewModelStoreProvider(ComponentActivity componentActivity) {
        // The argument 0 is the arity of the parameterless invoke.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
