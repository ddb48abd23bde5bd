package app.viewmodel;

import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.allera.life.model.LoginInfoModel;

import e.f.b.api.BaseObserver;
import app.util.AppPrefs;
import app.util.ToastUtil;

import k.a.a.c_2;

import org.jetbrains.annotations.Nullable;

import ui.Message;

public final class OneKeyLoginCallback extends BaseObserver<LoginInfoModel> {
    public OneKeyLoginCallback(){
        super(false,1,null);
    }

    @Override
    public void onFailure(int code, @Nullable String msg, @Nullable Throwable throwable) {
        ToastUtil.INSTANCE.showToast(msg);
        Log.e("TAG", "onResultFail: " + code + "--" + msg);
    }

    @Override
    public void onSuccess(@Nullable LoginInfoModel data) {
        Log.e("TAG", "onResultSuccess");
        // The token is stored before "loginEvent" is sent, so its receivers see the new token. A
        // missing token is stored as "".
        String token = data == null ? null : data.getAccess_token();
        AppPrefs.INSTANCE.setToken(token == null ? "" : token);
        JVerificationInterface.dismissLoginAuthActivity();
        c_2.c().k(new Message("loginEvent"));
    }

    @Override
    public void onFinally(@Nullable Throwable error) {
        // Without a view model reference, loading ends through a "hideLoading" message, after
        // success or failure.
        c_2.c().k(new Message("hideLoading"));
    }
}
