/*
 * Loads quick order data into LiveData: the quick products for a category, the initial quick order
 * list, and one goods detail. The product and initial lists are requested with the ids stored
 * through AppHelperKt.getQuickType, split on commas. Every load shows the loading indicator and
 * hides it in onFinally, so it clears on both outcomes. Null lists are published as empty lists,
 * while a null detail is dropped.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.allera.life.model.QuickGoodsDetailModel;
import com.allera.life.model.QuickOrderInitialModel;
import com.allera.life.model.QuickProduct;

import e.f.b.api.ApiClient;
import e.f.b.api.BaseObserver;
import e.f.b.api.SchedulerTransformer;
import app.base.BaseViewModel;
import app.util.AppHelperKt;
import com.allera.life.LifeApp;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class QuickOrderViewModel extends BaseViewModel {
    
    public QuickOrderViewModel() {
        super();
    }
    
    /**
     * TRUE after the quick order list was loaded, FALSE when loading it failed.
     */
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> initialsLoaded = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> getInitialsLoaded() {
        return initialsLoaded;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.util.List<com.allera.life.model.QuickProduct>> quickProducts = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.util.List<com.allera.life.model.QuickProduct>> getQuickProducts() {
        return quickProducts;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.util.List<com.allera.life.model.QuickOrderInitialModel>> orderInitials = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.util.List<com.allera.life.model.QuickOrderInitialModel>> getOrderInitials() {
        return orderInitials;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.QuickGoodsDetailModel> goodsDetail = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.QuickGoodsDetailModel> getGoodsDetail() {
        return goodsDetail;
    }
    
    public final void loadQuickProducts(int categoryId) {
        showLoading();
        // split keeps empty pieces: "1,,3" gives ["1", "", "3"], and an empty stored value gives a
        // single empty string. All pieces go to the service as they are.
        List<String> ids = StringsKt.split(AppHelperKt.getQuickType(LifeApp.Companion.getAppContext()), new String[]{","}, false, 0);
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getQuickProducts(categoryId, ids)).subscribe(new BaseObserver<List<QuickProduct>>() {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                QuickOrderViewModel.this.hideLoading();
            }

            @Override
            public void onSuccess(List<QuickProduct> list) {
                // Null becomes an empty list, so observers never receive null from this call.
                QuickOrderViewModel.this.getQuickProducts().setValue(list == null ? CollectionsKt.<QuickProduct>emptyList() : list);
            }
        });
    }
    
    /**
     * Loads the quick order list for the comma separated ids stored locally.
     */
    public final void loadOrderInitials() {
        List<String> ids = StringsKt.split(AppHelperKt.getQuickType(LifeApp.Companion.getAppContext()), new String[]{","}, false, 0);
        showLoading();
        // Only this load reports its outcome, through initialsLoaded. The other two loads publish
        // nothing on failure.
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getQuickOrderInitial(ids)).subscribe(new BaseObserver<List<QuickOrderInitialModel>>(false) {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                QuickOrderViewModel.this.hideLoading();
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                super.onFailure(code, message, e);
                // Only loaded turns FALSE here, and orderInitials keeps whatever list it held
                // before.
                QuickOrderViewModel.this.getInitialsLoaded().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(List<QuickOrderInitialModel> list) {
                // The list is published before initialsLoaded turns TRUE, so an observer of
                // initialsLoaded can already read the new list.
                QuickOrderViewModel.this.getOrderInitials().setValue(list == null ? CollectionsKt.<QuickOrderInitialModel>emptyList() : list);
                QuickOrderViewModel.this.getInitialsLoaded().setValue(Boolean.TRUE);
            }
        });
    }
    
    public final void loadGoodsDetail(int goodsId) {
        showLoading();
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getQuickGoodsDetail(goodsId)).subscribe(new BaseObserver<QuickGoodsDetailModel>() {
            @Override
            public void onFinally(Throwable e) {
                super.onFinally(e);
                QuickOrderViewModel.this.hideLoading();
            }

            @Override
            public void onSuccess(QuickGoodsDetailModel data) {
                // A null detail is ignored, leaving the previous goodsDetail in place, and a
                // failure likewise publishes nothing.
                if (data != null) {
                    QuickOrderViewModel.this.getGoodsDetail().setValue(data);
                }
            }
        });
    }
}
