/*
 * Handles the result of a one-key login request without any view model. On success it stores the
 * access token, or an empty string, closes the JVerification auth screen and posts a loginEvent
 * message on EventBus. On failure it shows the message as a toast and logs the code and message.
 * onFinally posts a hideLoading message, since there is no view model to call.
 */
package app.viewmodel;

import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.allera.life.model.LoginInfoModel;

import e.f.b.api.BaseObserver;
import app.util.AppPrefs;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.Nullable;

import ui.Message;

public final class OneKeyLoginCallback extends BaseObserver<LoginInfoModel> {
    public OneKeyLoginCallback(){
        super();
    }

    @Override
    public void onFailure(int code, @Nullable String msg, @Nullable Throwable throwable) {
        ToastUtil.instance.showToast(msg);
        Log.e("TAG", "onResultFail: " + code + "--" + msg);
    }

    @Override
    public void onSuccess(@Nullable LoginInfoModel data) {
        Log.e("TAG", "onResultSuccess");
        String token = data == null ? null : data.getAccess_token();
        AppPrefs.instance.setToken(token == null ? "" : token);
        JVerificationInterface.dismissLoginAuthActivity();
        EventBus.getDefault().post(new Message("loginEvent"));
    }

    @Override
    public void onFinally(@Nullable Throwable error) {
        EventBus.getDefault().post(new Message("hideLoading"));
    }
}
