/*
 * Holds the login screen's state as LiveData. It covers password, SMS-code and one-key login,
 * sending and checking SMS codes, password reset, and two 60-second countdowns. Each network call
 * except loginOneKey shows loading before subscribing and hides it in its observer's onFinally.
 * sendSmsCode passes its result to SmsCodeCallback, and loginOneKey passes its result to
 * OneKeyLoginCallback. Both password and SMS login store the access token in AppPrefs, or an empty
 * string when it is absent, before setting loginSuccess. The countdown Disposables are kept in
 * fields so onCleared can stop timers that are still running.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import e.f.b.api.ApiRepository;
import e.f.b.api.BaseObserver;
import app.base.BaseViewModel;
import e.f.b.login.SmsType;
import app.util.AppPrefs;

import com.allera.life.model.LoginInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.TimeUnit;

public final class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<String> message = new MutableLiveData<String>();
    public final MutableLiveData<Boolean> protocolCheckedData = new MutableLiveData<Boolean>(false);
    public final MutableLiveData<Boolean> pwdShowToggleData = new MutableLiveData<Boolean>(false);
    public final MutableLiveData<Boolean> quickLoginEnabled = new MutableLiveData<Boolean>(false);
    @Nullable
    public Disposable loginCountdown;
    /**
     * Both countdowns start at 0 and are then driven from 60 down to 0 by the tick handlers below.
     */
    public final MutableLiveData<Integer> countdown = new MutableLiveData<Integer>(0);
    public final MutableLiveData<Integer> setPwdCountdown = new MutableLiveData<Integer>(0);
    /**
     * smsLoginOk and smsSetPwdOk are set by SmsCodeCallback, chosen by the SmsType of the request.
     */
    public final MutableLiveData<Boolean> smsLoginOk = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> smsSetPwdOk = new MutableLiveData<Boolean>();
    @Nullable
    public Disposable smsCountdown;
    public final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> smsVerified = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> resetPwdOk = new MutableLiveData<Boolean>();

    // 60秒倒计时，每秒更新剩余秒数
    public static final void onCountdownTick(LoginViewModel viewModel, Long tick) {
        // With take(61), ticks run from 0 to 60, so tick 0 shows 60 and tick 60 shows 0; in that
        // range the cast to int keeps the exact value.
        long remaining = 60L - tick;
        viewModel.countdown.setValue((int) remaining);
    }

    /**
     * This is the same formula, applied to setPwdCountdown, which startSmsCountdown drives.
     */
    public static final void onSetPwdCountdownTick(LoginViewModel viewModel, Long tick) {
        long remaining = 60L - tick;
        viewModel.setPwdCountdown.setValue((int) remaining);
    }

    @NotNull
    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    @NotNull
    public final MutableLiveData<Boolean> getQuickLoginEnabled() {
        return this.quickLoginEnabled;
    }

    public final void loginWithPassword(@NotNull String username, @NotNull String pwd) {
        this.showLoading();
        ApiRepository.Companion.loginByPassword(username, pwd).subscribe(new BaseObserver<LoginInfoModel>() {
            @Override
            public void onSuccess(@Nullable LoginInfoModel data) {
                // A missing body or token stores an empty string, and loginSuccess is still set to
                // true.
                String token = data == null ? null : data.getAccess_token();
                AppPrefs.instance.setToken(token == null ? "" : token);
                getLoginSuccess().setValue(true);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    /**
     * No showLoading is called here; OneKeyLoginCallback has no reference to this view model and
     * posts a hideLoading message on EventBus instead.
     */
    public final void loginOneKey(@NotNull String loginToken) {
        ApiRepository.Companion.loginByQuickToken(loginToken).subscribe(new OneKeyLoginCallback());
    }

    public final void resetPassword(@NotNull String tel, @NotNull String pwd) {
        this.showLoading();
        ApiRepository.Companion.resetPassword(tel, pwd).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                // The String body is ignored; reaching onSuccess is enough to mark the reset as
                // done.
                getResetPwdOk().setValue(true);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    // 释放未结束的倒计时订阅
    @Override
    protected void onCleared() {
        super.onCleared();
        // Each field stays null until its start method has run, so both are null-checked.
        // dispose() runs only when isDisposed() returns false.
        if (this.loginCountdown != null && !this.loginCountdown.isDisposed()) {
            this.loginCountdown.dispose();
        }

        if (this.smsCountdown != null && !this.smsCountdown.isDisposed()) {
            this.smsCountdown.dispose();
        }

    }

    public final void checkSmsCode(@NotNull String tel, @NotNull String code) {
        this.showLoading();
        ApiRepository.Companion.checkSmsCode(tel, code).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean data) {
                // A null body counts as not verified and sets false.
                getSmsVerified().setValue(data == null ? false : data);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    public final void loginWithSms(@NotNull String phone, @NotNull String code) {
        this.showLoading();
        ApiRepository.Companion.loginByCode(phone, code).subscribe(new BaseObserver<LoginInfoModel>() {
            @Override
            public void onSuccess(@Nullable LoginInfoModel data) {
                // Same token handling as loginWithPassword: a missing token is stored as an empty
                // string before loginSuccess is set.
                String token = data == null ? null : data.getAccess_token();
                AppPrefs.instance.setToken(token == null ? "" : token);
                getLoginSuccess().setValue(true);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    @NotNull
    public final MutableLiveData<Boolean> getSmsVerified() {
        return this.smsVerified;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSmsLoginOk() {
        return this.smsLoginOk;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSmsSetPwdOk() {
        return this.smsSetPwdOk;
    }

    @NotNull
    public final MutableLiveData<Integer> getCountdown() {
        return this.countdown;
    }

    /**
     * interval(0, 1s) emits at once and then every second, and take(61) stops after ticks 0 to 60.
     * subscribeOn io with observeOn main makes each setValue run on the main thread.
     */
    public final void startCountdown() {
        // The result is kept in loginCountdown so onCleared() can act on it. The lambda holds this view
        // model.
        this.loginCountdown = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60L + 1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((tick) -> LoginViewModel.onCountdownTick(this, tick));
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    @NotNull
    public final MutableLiveData<Boolean> getProtocolCheckedData() {
        return this.protocolCheckedData;
    }

    @NotNull
    public final MutableLiveData<Boolean> getPwdShowToggleData() {
        return this.pwdShowToggleData;
    }

    @NotNull
    public final MutableLiveData<Integer> getSetPwdCountdown() {
        return this.setPwdCountdown;
    }

    /**
     * This uses the same timing as startCountdown, but its ticks go to setPwdCountdown through
     * onSetPwdCountdownTick.
     */
    public final void startSmsCountdown() {
        // This is kept separately in smsCountdown, so onCleared() handles both timers independently.
        this.smsCountdown = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60L + 1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((tick) -> LoginViewModel.onSetPwdCountdownTick(this, tick));
    }

    @NotNull
    public final MutableLiveData<Boolean> getResetPwdOk() {
        return this.resetPwdOk;
    }

    /**
     * The SmsType supplies the type value sent to the server and decides which LiveData flag
     * SmsCodeCallback sets.
     */
    public final void sendSmsCode(@NotNull String tel, @NotNull SmsType smsType) {
        this.showLoading();
        ApiRepository.Companion.getSmsCode(smsType.getValue(), tel)
            .subscribe(new SmsCodeCallback(smsType, this));
    }
}
