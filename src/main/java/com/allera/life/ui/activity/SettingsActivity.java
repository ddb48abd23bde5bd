/*
 * The settings screen. init wires each row to a handler. Address, about and feedback open Flutter
 * pages, and the notification row clears the cache. Logout asks for confirmation and then calls
 * the ActionViewModel's logout. The screen acts only when the observed loggedOut value becomes
 * true: it clears the token, posts a logoutEvent on EventBus and closes.
 */
package com.allera.life.ui.activity;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import ui.Message;
import util.AccountManager;
import app.base.BaseActivity;
import app.ui.binding.SettingsBinding;
import ui.dialog.ConfirmDialog;
import app.router.AppRouter;
import app.util.AppPrefs;
import app.viewmodel.ActionViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allera.life.widget.AppBar;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@Route(path = "/app/selfSettings")
public final class SettingsActivity extends BaseActivity {
    /**
     * Built from the activity's ViewModelStore and default factory through the two provider
     * lambdas. The ActionViewModel is created on the first getViewModel call and kept in the
     * store, so it survives configuration changes.
     */
    public final Lazy viewModelLazy;
    public SettingsBinding binding;

    public SettingsActivity() {
        SettingsFactoryProvider factoryProducer = new SettingsFactoryProvider(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ActionViewModel.class), new SettingsViewModelStoreProvider(this), factoryProducer);
    }

    public static final void onFeedbackClick(View clickedView) {
        AppRouter.INSTANCE.navigateFlutter("/page/feedback");
    }

    /**
     * init binds this to sectionNotification, so that row is the one that clears the cache.
     */
    public static final void onCacheClick(SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AccountManager.clearCache(activity);
    }

    /**
     * A true state runs the cleanup in order: token, event, then finish. A false state does
     * nothing.
     */
    public static final void onLogoutStateChanged(SettingsActivity activity, Boolean state) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value from the LiveData fails at this check, before the unboxing in the if below.
        Intrinsics.checkNotNullExpressionValue(state, "it");
        if (state) {
            AppPrefs.instance.clearToken();
            org.greenrobot.eventbus.EventBus.getDefault().post(new Message("logoutEvent"));
            activity.finish();
        }
    }

    public static final void onLogoutClick(SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The lambda given here runs confirmLogout with the dialog's clicked view.
        ConfirmDialog.showConfirmWithDefaults(ConfirmDialog.instance, activity, "是否确认退出当前账号?", null, null, null, 0, false, false, false, null, (dialogView) -> confirmLogout(activity, dialogView), 1020, null);
    }

    public static final void confirmLogout(SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The outcome comes back through loggedOut, which init observes.
        activity.getViewModel().logout();
    }

    public static final void onAddressClick(View clickedView) {
        AppRouter.INSTANCE.navigateFlutter("/page/addressListView");
    }

    public static final void onAboutClick(View clickedView) {
        AppRouter.INSTANCE.navigateFlutter("/page/aboutUs");
    }

    @Override
    public void init() {
        // This is the first read of viewModelLazy, so the view model is created here at the
        // latest.
        this.getViewModel().attachView(this);
        binding.tvLogout.setOnClickListener((view) -> onLogoutClick(this, view));
        this.binding.sectionAddress.setOnClickListener((view) -> {
            onAddressClick(view);
        });
        this.binding.sectionAbout.setOnClickListener((view) -> {
            onAboutClick(view);
        });
        this.binding.sectionFeedback.setOnClickListener((view) -> {
            onFeedbackClick(view);
        });
        this.binding.sectionNotification.setOnClickListener((view) -> {
            onCacheClick(this, view);
        });
        // This activity is the lifecycle owner, so changes are delivered only while it is started,
        // and the observer is removed when it is destroyed.
        this.getViewModel().getLoggedOut().observe(this, (state) -> {
            onLogoutStateChanged(this, state);
        });
    }

    @Override
    public AppBar getAppBar() {
        AppBar appBar = new AppBar(this);
        appBar.setTitle("设置");
        return appBar;
    }

    @Override
    public View createContentView() {
        this.binding = SettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * After the first call, each call returns the same instance from the Lazy.
     */
    public final ActionViewModel getViewModel() {
        return (ActionViewModel) viewModelLazy.getValue();
    }
}
