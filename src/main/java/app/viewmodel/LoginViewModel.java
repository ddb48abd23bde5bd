package app.viewmodel;

import c.r.q;

import e.f.b.api.ApiRepository;
import e.f.b.api.BaseObserver;
import app.base.BaseViewModel;
import e.f.b.login.SmsType;
import app.util.AppPrefs;

import com.allera.life.model.LoginInfoModel;

import f.c.m.b.a;
import f.c.n.b_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.TimeUnit;

public final class LoginViewModel extends BaseViewModel {
    public final q<String> message = new q<String>();
    public final q<Boolean> pwdLoginOk = new q<Boolean>(false);
    public final q<Boolean> flagTwo = new q<Boolean>(false);
    public final q<Boolean> setPwdOk = new q<Boolean>(false);
    @Nullable
    public b_2 loginCountdown;
    public final q<Integer> countdown = new q<Integer>(0);
    public final q<Integer> countdown2 = new q<Integer>(0);
    public final q<Boolean> smsLoginOk = new q<Boolean>();
    public final q<Boolean> smsSetPwdOk = new q<Boolean>();
    @Nullable
    public b_2 smsCountdown;
    public final q<Boolean> loginSuccess = new q<Boolean>();
    public final q<Boolean> smsVerified = new q<Boolean>();
    public final q<Boolean> telLoginOk = new q<Boolean>();

    // 60秒倒计时，每秒更新剩余秒数
    public static final void onCountdownTick(LoginViewModel viewModel, Long tick) {
        // Remaining seconds are 60 minus tick. Tick 0 shows 60, tick 59 shows 1 and tick 60 shows
        // 0.
        long remaining = 60L - tick;
        viewModel.countdown.l((int) remaining);
    }

    /**
     * This is the same formula, applied to countdown2, which startSmsCountdown drives.
     */
    public static final void onCountdown2Tick(LoginViewModel viewModel, Long tick) {
        long remaining = 60L - tick;
        viewModel.countdown2.l((int) remaining);
    }

    @NotNull
    public final q<String> getMessage() {
        return this.message;
    }

    @NotNull
    public final q<Boolean> getSetPwdOk() {
        return this.setPwdOk;
    }

    public final void loginWithPassword(@NotNull String username, @NotNull String pwd) {
        this.showLoading();
        ApiRepository.INSTANCE.loginByPassword(username, pwd).a(new BaseObserver<LoginInfoModel>(false, 1, null) {
            @Override
            public void onSuccess(@Nullable LoginInfoModel data) {
                // A null response or missing token stores an empty string, and loginSuccess is
                // still set true.
                String token = data == null ? null : data.getAccess_token();
                AppPrefs.INSTANCE.setToken(token == null ? "" : token);
                getLoginSuccess().l(true);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    public final void loginOneKey(@NotNull String loginToken) {
        // No showLoading here. OneKeyLoginCallback ends loading with its own message instead of
        // hideLoading().
        ApiRepository.INSTANCE.loginByQuickToken(loginToken).a(new OneKeyLoginCallback());
    }

    public final void loginWithTel(@NotNull String tel, @NotNull String pwd) {
        this.showLoading();
        ApiRepository.INSTANCE.resetPassword(tel, pwd).a(new BaseObserver<String>(false, 1, null) {
            @Override
            public void onSuccess(@Nullable String data) {
                getTelLoginOk().l(true);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    // 释放未结束的倒计时订阅
    @Override
    public void d() {
        super.d();
        // Each field stays null until its start method has run, so both are null-checked. a() runs
        // only when c() returns false.
        if (this.loginCountdown != null && !this.loginCountdown.c()) {
            this.loginCountdown.a();
        }

        if (this.smsCountdown != null && !this.smsCountdown.c()) {
            this.smsCountdown.a();
        }

    }

    public final void checkSmsCode(@NotNull String tel, @NotNull String code) {
        this.showLoading();
        ApiRepository.INSTANCE.checkSmsCode(tel, code).a(new BaseObserver<Boolean>(false, 1, null) {
            @Override
            public void onSuccess(@Nullable Boolean data) {
                // A null result counts as not verified.
                getSmsVerified().l(data == null ? false : data);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    public final void loginWithSms(@NotNull String phone, @NotNull String code) {
        this.showLoading();
        ApiRepository.INSTANCE.loginByCode(phone, code).a(new BaseObserver<LoginInfoModel>(false, 1, null) {
            @Override
            public void onSuccess(@Nullable LoginInfoModel data) {
                // Token handling matches password login: null data or token stores "" and still
                // reports success.
                String token = data == null ? null : data.getAccess_token();
                AppPrefs.INSTANCE.setToken(token == null ? "" : token);
                getLoginSuccess().l(true);
            }

            @Override
            public void onFinally(@Nullable Throwable error) {
                hideLoading();
            }
        });
    }

    @NotNull
    public final q<Boolean> getSmsVerified() {
        return this.smsVerified;
    }

    @NotNull
    public final q<Boolean> getSmsLoginOk() {
        return this.smsLoginOk;
    }

    @NotNull
    public final q<Boolean> getSmsSetPwdOk() {
        return this.smsSetPwdOk;
    }

    @NotNull
    public final q<Integer> getCountdown() {
        return this.countdown;
    }

    public final void startCountdown() {
        // The result is kept in loginCountdown so d() can act on it. The lambda holds this view
        // model.
        this.loginCountdown = f.c.f_2.e(0L, 1L, TimeUnit.SECONDS).o(60L + 1).n(f.c.s.a.b()).g(a.a()).k((tick) -> LoginViewModel.onCountdownTick(this, tick));
    }

    @NotNull
    public final q<Boolean> getLoginSuccess() {
        return this.loginSuccess;
    }

    @NotNull
    public final q<Boolean> getPwdLoginOk() {
        return this.pwdLoginOk;
    }

    @NotNull
    public final q<Boolean> getFlagTwo() {
        return this.flagTwo;
    }

    @NotNull
    public final q<Integer> getCountdown2() {
        return this.countdown2;
    }

    public final void startSmsCountdown() {
        // This is kept separately in smsCountdown, so d() handles both timers independently.
        this.smsCountdown = f.c.f_2.e(0L, 1L, TimeUnit.SECONDS).o(60L + 1).n(f.c.s.a.b()).g(a.a()).k((tick) -> LoginViewModel.onCountdown2Tick(this, tick));
    }

    @NotNull
    public final q<Boolean> getTelLoginOk() {
        return this.telLoginOk;
    }

    public final void sendSmsCode(@NotNull String tel, @NotNull SmsType smsType) {
        this.showLoading();
        // SmsCodeCallback hides the loading in its onFinally and routes the result by smsType.
        ApiRepository.INSTANCE.getSmsCode(smsType.getValue(), tel)
            .a(new SmsCodeCallback(smsType, this));
    }
}
