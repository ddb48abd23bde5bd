/*
 * Opens the login screen in its default code-login mode. setUp enters a phone, ticks the agreement
 * and requests a code, so every test starts on the code entry screen with a code already sent. The
 * tests then log in with the code the backend recorded, or try a wrong code and a resend.
 */
package com.allera.life.login;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.allera.life.R;
import com.allera.life.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppPrefs;
import app.viewmodel.LoginViewModel;
import backend.BackendServer;

/** SMS code login. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private static final String PHONE = "13800000001";
    private LoginActivity activity;

    @Before
    public void setUp() {
        freshBackend();
        AppPrefs.instance.clearToken();
        // No pwd extra, so the screen opens on code login.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, PHONE);
        tap(activity, R.id.iv_protocol);
        tap(activity, R.id.tv_get_code);
        await(() -> activity.findViewById(R.id.tv_input_code_remind) != null);
    }

    @After
    public void tearDown() {
        done();
    }

    @Test
    public void theSentCodeLogsIn() {
        // The reminder masks the middle four digits: 13800000001 shows as 138****0001.
        assertEquals("验证码已发送到手机138****0001", ((TextView) activity.findViewById(R.id.tv_input_code_remind)).getText().toString());
        LoginViewModel model = activity.viewModel;
        // Sending starts a countdown in the view model; while it runs, the resend button is not
        // clickable.
        assertTrue(model.getCountdown().getValue() > 0);
        assertFalse(activity.findViewById(R.id.tv_re_get_code).isClickable());
        type(activity, R.id.et_code, BackendServer.lastSmsCode(PHONE));
        tap(activity, R.id.tv_confirm);
        await(() -> AppPrefs.instance.hasToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeDoesNotAndResendWaitsForTheCountdown() {
        String first = BackendServer.lastSmsCode(PHONE);
        // A code certain to be wrong: 000000, or 111111 if the backend happened to send 000000.
        type(activity, R.id.et_code, first.equals("000000") ? "111111" : "000000");
        tap(activity, R.id.tv_confirm);
        awaitToast("验证码错误或已过期");
        assertFalse(AppPrefs.instance.hasToken());
        // Setting the countdown to zero by hand ends the wait at once and turns the resend button
        // back to its re-fetch label.
        activity.viewModel.getCountdown().setValue(0);
        assertEquals("重新获取", ((TextView) activity.findViewById(R.id.tv_re_get_code)).getText().toString());
        tap(activity, R.id.tv_re_get_code);
        awaitToast("发送过于频繁，请稍后再试");   // the resend reached the server, which allows one code a minute
    }
}
