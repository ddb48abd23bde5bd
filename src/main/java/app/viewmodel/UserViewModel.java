package app.viewmodel;

import c.r.q;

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
    public q<com.allera.life.model.UserInfoModel> userInfo = new q<>();
    
    @org.jetbrains.annotations.NotNull()
    public final q<com.allera.life.model.UserInfoModel> getUserInfo() {
        return userInfo;
    }
    
    @org.jetbrains.annotations.NotNull()
    public q<java.util.List<com.allera.life.model.IndexBannerModel>> banners = new q<>();
    
    @org.jetbrains.annotations.NotNull()
    public final q<java.util.List<com.allera.life.model.IndexBannerModel>> getBanners() {
        return banners;
    }
    
    @org.jetbrains.annotations.NotNull()
    public q<com.allera.life.model.CommonConfigModel> commonConfig = new q<>();
    
    @org.jetbrains.annotations.NotNull()
    public final q<com.allera.life.model.CommonConfigModel> getCommonConfig() {
        return commonConfig;
    }
    
    @org.jetbrains.annotations.NotNull()
    public q<java.lang.Boolean> loggedIn = new q<>();
    
    @org.jetbrains.annotations.NotNull()
    public final q<java.lang.Boolean> getLoggedIn() {
        return loggedIn;
    }
    
    public final void loadUserInfo() {
        // When logged out, no request is sent; user info is cleared and loggedIn is FALSE.
        if (!AppPrefs.INSTANCE.isLoggedIn()) {
            userInfo.l(null);
            loggedIn.l(Boolean.FALSE);
            return;
        }
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getUserInfo()).subscribe(new BaseObserver<UserInfoModel>(false) {
            @Override
            public void onFailure(int code, String message, Throwable e) {
                super.onFailure(code, message, e);
                UserViewModel.this.getLoggedIn().l(Boolean.FALSE);
            }

            @Override
            public void onSuccess(UserInfoModel data) {
                // Success reports TRUE even when data is null.
                UserViewModel.this.getUserInfo().l(data);
                UserViewModel.this.getLoggedIn().l(Boolean.TRUE);
            }
        });
    }
    
    public final void loadBanners() {
        // Unlike the cart banners, no dept id is needed. A null list becomes an empty list.
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService().getIndexBanners()).subscribe(new BaseObserver<List<IndexBannerModel>>(false) {
            @Override
            public void onSuccess(List<IndexBannerModel> list) {
                UserViewModel.this.getBanners().l(list == null ? new ArrayList<>() : list);
            }
        });
    }
    
    public final void loadCommonConfig() {
        // The config keys are requested by name, and only these four are asked for.
        SchedulerTransformer.Companion.apply(ApiClient.Companion.getService()
                .getCommonConfig(CollectionsKt.listOf(new String[]{"szspAgreement", "szspPrivate", "customerServiceLine", "customerServiceURL"})))
                .subscribe(new BaseObserver<CommonConfigModel>(false) {
            @Override
            public void onSuccess(CommonConfigModel data) {
                UserViewModel.this.getCommonConfig().l(data);
            }
        });
    }
}
