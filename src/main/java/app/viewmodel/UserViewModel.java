/*
 * Loads the signed-in user's profile, the index banners and a fixed set of common config keys into
 * LiveData. Each load is independent and publishes only on success. The exception is loadUserInfo,
 * which also reports login state: FALSE when no token is stored or the request fails, and TRUE
 * once a reply arrives.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.allera.life.model.CommonConfigModel;
import com.allera.life.model.IndexBannerModel;
import com.allera.life.model.UserInfoModel;

import e.f.b.api.ApiClient;
import e.f.b.api.BaseObserver;
import e.f.b.api.SchedulerTransformer;
import app.base.BaseViewModel;
import app.util.AppPrefs;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class UserViewModel extends BaseViewModel {
    
    public UserViewModel() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public MutableLiveData<com.allera.life.model.UserInfoModel> userInfo = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.UserInfoModel> getUserInfo() {
        return userInfo;
    }
    
    @org.jetbrains.annotations.NotNull()
    public MutableLiveData<java.util.List<com.allera.life.model.IndexBannerModel>> banners = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.util.List<com.allera.life.model.IndexBannerModel>> getBanners() {
        return banners;
    }
    
    @org.jetbrains.annotations.NotNull()
    public MutableLiveData<com.allera.life.model.CommonConfigModel> commonConfig = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<com.allera.life.model.CommonConfigModel> getCommonConfig() {
        return commonConfig;
    }
    
    @org.jetbrains.annotations.NotNull()
    public MutableLiveData<java.lang.Boolean> loggedIn = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> getLoggedIn() {
        return loggedIn;
    }
    
    public final void loadUserInfo() {
        // Without a stored token no request is made. Both values are set through setValue in this
        // call, so active observers receive them before it returns.
        if (!AppPrefs.instance.hasToken()) {
            userInfo.setValue(null);
            loggedIn.setValue(Boolean.FALSE);
            return;
        }
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getUserInfo()).subscribe(new BaseObserver<UserInfoModel>(false) {
            @Override
            public void onFailure(int code, String message, Throwable e) {
                // On failure userInfo keeps its previous profile, and only loggedIn changes.
                super.onFailure(code, message, e);
                UserViewModel.this.getLoggedIn().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess(UserInfoModel data) {
                // Success publishes whatever arrived, including null, and still reports TRUE.
                UserViewModel.this.getUserInfo().setValue(data);
                UserViewModel.this.getLoggedIn().setValue(Boolean.TRUE);
            }
        });
    }
    
    public final void loadBanners() {
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getIndexBanners()).subscribe(new BaseObserver<List<IndexBannerModel>>(false) {
            @Override
            public void onSuccess(List<IndexBannerModel> list) {
                // Null becomes an empty list, so banners never receives null from this call.
                UserViewModel.this.getBanners().setValue(list == null ? new ArrayList<>() : list);
            }
        });
    }
    
    /**
     * Only these four config keys are requested. The reply is published as is, even when null, and
     * a failure leaves commonConfig unchanged.
     */
    public final void loadCommonConfig() {
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService()
                .getCommonConfig(CollectionsKt.listOf(new String[]{"szspAgreement", "szspPrivate", "customerServiceLine", "customerServiceURL"})))
                .subscribe(new BaseObserver<CommonConfigModel>(false) {
            @Override
            public void onSuccess(CommonConfigModel data) {
                UserViewModel.this.getCommonConfig().setValue(data);
            }
        });
    }
}
