/*
 * Screen for the "/app/allGoods" route. It hosts a MainTabPage fragment built from three route ids
 * and keeps a cart view model refreshed. The view model is created lazily on the first
 * getViewModel call, through the two provider classes, and is held in this activity's
 * ViewModelStore.
 */
package com.allera.life.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allera.life.R;

import app.base.BaseActivity;
import app.ui.binding.AllGoodsBinding;
import app.home.index.MainTabPage;
import app.viewmodel.CartViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * show all goods
 *
 */
@Route(path = "/app/allGoods")
public final class AllGoodsActivity extends BaseActivity {

    public AllGoodsBinding binding;

    /**
     * These ids are filled from intent extras by the matching injector; without an extra a field
     * stays 0.
     */
    @Autowired
    public int id;

    @Autowired
    public int fId;

    @Autowired
    public int sId;

    public final Lazy<CartViewModel> viewModelLazy =
            new ViewModelLazy<>(
                    Reflection.getOrCreateKotlinClass(CartViewModel.class),
                    new AllGoodsViewModelStoreProvider(this),
                    new AllGoodsFactoryProvider(this)
            );

    @Override
    public void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment receives id, fId and sId as they are when init runs, so injection must
        // already have happened.
        transaction.add(R.id.fg_all_goods, MainTabPage.Companion.newInstance(id, fId, sId));
        transaction.commit();

        getViewModel().attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, both the first start and each return from another screen.
        getViewModel().refreshCart();
    }

    @Override
    public View createContentView() {
        binding = AllGoodsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public final CartViewModel getViewModel() {
        return viewModelLazy.getValue();
    }
}
