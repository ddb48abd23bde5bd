package com.allera.life.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.Subscribe;

import app.base.BaseActivity;
import app.util.AppPrefs;
import app.viewmodel.LoginViewModel;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import ui.Message;

/**
 * Entry of every login: tries the one-key (carrier) login first and, when it cannot be used, fails
 * or the user picks another way, opens the login screen.
 */
@Route(path = "/app/loginDispatcher")
public final class LoginDispatchActivity extends BaseActivity {
    public LoginViewModel viewModel;

    @Override
    public View createContentView() {
        return new FrameLayout(this);
    }

    @Override
    public void init() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        attachViewModel(viewModel);
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            openLogin();
            return;
        }
        JVerificationInterface.loginAuth(this, true, (code, content, operator) -> {
            // 6000: the user confirmed the number and content is the carrier token.
            if (code == 6000) {
                onFinish();
                viewModel.loginOneKey(content);
            } else {
                openLogin();
            }
        });
    }

    private void openLogin() {
        ARouter.getInstance().build("/app/login/").navigation(this);
        finish();
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * The one-key login posts "loginEvent" on success and "hideLoading" at its end; without a token
     * then, it failed and the login screen takes over.
     */
    @Subscribe
    public void onMessageEvent(Message message) {
        if ("loginEvent".equals(message.getMessage())) {
            finish();
        } else if ("hideLoading".equals(message.getMessage())) {
            hideLoading();
            if (!AppPrefs.instance.hasToken() && !isFinishing()) {
                openLogin();
            }
        }
    }
}
