/*
 * Runs the login flow inside a navigation host. init wires the LoginViewModel, can replace the
 * graph's start screen, keeps the title in step with the current destination, and closes when
 * loginSuccess turns true. The login-type buttons arrive through LoginTypeLayout's listener and go
 * through switchTo, which replaces the current screen instead of stacking another. The one-key
 * path runs the carrier sign-in and passes its token to the view model. It relies on EventBus
 * messages to end the loading state or to close.
 */
package com.allera.life.ui.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allera.library.widget.LoginTypeLayout;
import com.allera.life.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BaseActivity;
import app.ui.binding.LoginBinding;
import app.viewmodel.LoginViewModel;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import ui.Message;

/**
 * Hosts the login screens (password, SMS code, password reset) in the login navigation graph, and
 * closes once a login succeeded. The extra "pwd" opens the password login first.
 */
@Route(path = "/app/login/")
public final class LoginActivity extends BaseActivity implements LoginTypeLayout.OnLoginTypeClickListener {
    @Autowired
    public boolean pwd;

    public LoginBinding binding;
    public LoginViewModel viewModel;

    @Override
    public View createContentView() {
        binding = LoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        attachViewModel(viewModel);
        // The login screens show the one-key option only where the carrier sign-in can be used.
        viewModel.getQuickLoginEnabled().setValue(JVerificationInterface.checkVerifyEnable(this));
        NavController navController = getNavController();
        // Only with pwd set is nav_login inflated again with the password screen as its start.
        // Setting that graph replaces the host's graph and its back stack.
        if (pwd) {
            NavGraph graph = navController.getNavInflater().inflate(R.navigation.nav_login);
            graph.setStartDestination(R.id.pwdLoginFragment);
            navController.setGraph(graph);
        }
        // Each destination's label becomes the title. NavController calls the listener right away
        // for the current destination, so the first screen gets its title too.
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
                binding.tvTitle.setText(destination.getLabel()));
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            // Back pops one login screen; when navigateUp has nothing to pop, the activity closes
            // instead.
            if (!getNavController().navigateUp()) {
                finish();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> finish());
        // Only true closes the screen; false or null keep it open for another try. loginEvent is
        // posted first, so LoginDispatchActivity and other subscribers close as well.
        viewModel.getLoginSuccess().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                EventBus.getDefault().post(new Message("loginEvent"));
                finish();
            }
        });
    }

    public final NavController getNavController() {
        // The layout must hold a NavHostFragment under nav_host_fragment; with none there, the
        // cast yields null and getNavController throws.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * The one-key login ends with "loginEvent" on success and "hideLoading" in every case.
     */
    @Subscribe
    public void onMessageEvent(Message message) {
        // hideLoading only ends the spinner; the activity stays open for another attempt unless a
        // loginEvent follows.
        if ("hideLoading".equals(message.getMessage())) {
            hideLoading();
        } else if ("loginEvent".equals(message.getMessage())) {
            finish();
        }
    }

    @Override
    public void onQuickLoginClick() {
        JVerificationInterface.loginAuth(this, true, (code, content, operator) -> {
            // 6000 is the same success code LoginDispatchActivity checks, and content is the
            // carrier token. The loading shown here ends when hideLoading arrives. Any other code
            // only shows a toast and keeps the current screen.
            if (code == 6000) {
                showLoading();
                viewModel.loginOneKey(content);
            } else {
                Toast.makeText(this, "一键登录失败，请使用其他方式登录", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onWxLoginClick() {
        // No WeChat sign-in is built into the app.
    }

    @Override
    public void onCodeLoginClick() {
        switchTo(R.id.codeLoginFragment);
    }

    @Override
    public void onPwdLoginClick() {
        switchTo(R.id.pwdLoginFragment);
    }

    /**
     * Replaces the current login screen by another login type.
     */
    private void switchTo(int destinationId) {
        NavController navController = getNavController();
        NavDestination current = navController.getCurrentDestination();
        // Nothing happens before a screen is shown or when the requested type is already on top,
        // so repeated taps never stack copies.
        if (current == null || current.getId() == destinationId) {
            return;
        }
        // popUpTo the current screen, inclusive, removes it before the new one is added. Switching
        // from code login to password login leaves only the password screen, and back then returns
        // to whatever lay below the code screen.
        NavOptions options = new NavOptions.Builder().setPopUpTo(current.getId(), true).build();
        navController.navigate(destinationId, null, options);
    }
}
