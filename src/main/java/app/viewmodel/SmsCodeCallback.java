/*
 * Routes the result of an SMS code request to the LoginViewModel flag that matches its SmsType. A
 * status of 1 sets that flag to true, and any other status or a null body sets it to false. Other
 * SmsType values set no flag, but onFinally still hides the view model's loading state.
 */
package app.viewmodel;

import com.allera.life.model.SmsCodeModel;

import e.f.b.api.BaseObserver;
import e.f.b.login.SmsType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmsCodeCallback extends BaseObserver<SmsCodeModel> {
    public final SmsType smsType;
    public final LoginViewModel viewModel;

    public SmsCodeCallback(@NotNull SmsType smsType, @NotNull LoginViewModel viewModel){
        super();
        this.smsType = smsType;
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(@Nullable SmsCodeModel data) {
        if (this.smsType == SmsType.SMS_LOGIN){
            this.viewModel.getSmsLoginOk().setValue(data!= null && data.getStatus() ==1);
        }else if (this.smsType == SmsType.SMS_SET_PWD){
            this.viewModel.getSmsSetPwdOk().setValue(data != null && data.getStatus() == 1);
        }
    }

    @Override
    public void onFinally(@Nullable Throwable error) {
        this.viewModel.hideLoading();
    }
}
