/*
 * The cart screen. Its CartViewModel comes lazily from the activity's ViewModelStore and default
 * factory, through the two ShoppingCart provider lambdas. The cart is refreshed on every onResume,
 * so coming back to the screen reloads it.
 */
package com.allera.life.ui.activity;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.base.BaseActivity;
import app.ui.binding.ShoppingCartBinding;
import app.viewmodel.CartViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Cart screen. init attaches the cart view model, so its loading dialog and toasts show here.
 */
@Route(path = "/app/trolleyList")
public final class ShoppingCartActivity extends BaseActivity {
    public final Lazy viewModelLazy;

    public ShoppingCartActivity() {
        ShoppingCartFactoryProvider factoryProducer = new ShoppingCartFactoryProvider(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CartViewModel.class), new ShoppingCartViewModelStoreProvider(this), factoryProducer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs when the screen first shows and again each time the user returns to it.
        this.getViewModel().refreshCart();
    }

    @Override
    public void init() {
        attachViewModel(getViewModel());
    }

    @Override
    public View createContentView() {
        // The binding is used only to build the root view, and no reference is kept.
        ShoppingCartBinding binding = ShoppingCartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public final CartViewModel getViewModel() {
        return (CartViewModel) viewModelLazy.getValue();
    }
}
