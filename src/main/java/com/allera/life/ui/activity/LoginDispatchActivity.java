package com.allera.life.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.AppPrefs;
import app.viewmodel.LoginViewModel;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import ui.Message;

/**
 * Entry of every login, without a screen of its own (translucent, so no fixed orientation): tries the
 * one-key (carrier) login first and, when it cannot be used, fails or the user picks another way,
 * opens the login screen.
 */
@Route(path = "/app/loginDispatcher")
public final class LoginDispatchActivity extends AppCompatActivity {
    public LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            openLogin();
            return;
        }
        JVerificationInterface.loginAuth(this, true, (code, content, operator) -> {
            // 6000: the user confirmed the number and content is the carrier token.
            if (code == 6000) {
                viewModel.loginOneKey(content);
            } else {
                openLogin();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void openLogin() {
        ARouter.getInstance().build("/app/login/").navigation(this);
        finish();
    }

    /**
     * The one-key login posts "loginEvent" on success and "hideLoading" at its end; without a token
     * then, it failed and the login screen takes over.
     */
    @Subscribe
    public void onMessageEvent(Message message) {
        if ("loginEvent".equals(message.getMessage())) {
            finish();
        } else if ("hideLoading".equals(message.getMessage()) && !AppPrefs.instance.hasToken() && !isFinishing()) {
            openLogin();
        }
    }
}
