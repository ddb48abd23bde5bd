/*
 * Walks the forgot-password flow inside the login screen: request a code for a phone, enter the
 * code the backend recorded, then set a new password. Afterwards only the new password may log in.
 * The second test passes step two once, navigates back, and runs the flow again for another phone
 * with a wrong code. That second pass must still stop at step two despite the earlier verified
 * state.
 */
package com.allera.life.login;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.allera.life.R;
import com.allera.life.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppPrefs;
import backend.BackendServer;

/** Reset the password (phone, code, new password), and a second pass in the same screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private static final String PHONE = "13800000001";
    /**
     * A second number, so the second pass asks the backend for a separate code.
     */
    private static final String OTHER = "13800000002";
    private LoginActivity activity;

    @Before
    public void setUp() {
        freshBackend();
        AppPrefs.instance.clearToken();
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("pwd", true)).setup().get();
    }

    @After
    public void tearDown() {
        done();
    }

    /**
     * Waits for the forgot-password link because the screen may still be switching fragments, then
     * returns once the screen with the next-step button is shown.
     */
    private void requestCode(String phone) {
        await(() -> activity.findViewById(R.id.tv_forget_pwd) != null);
        tap(activity, R.id.tv_forget_pwd);
        type(activity, R.id.et_phone, phone);
        tap(activity, R.id.tv_get_code);
        await(() -> activity.findViewById(R.id.tv_nex_step) != null);
    }

    /**
     * Always logs in as PHONE; the caller must already have ticked the agreement box.
     */
    private void login(String password) {
        type(activity, R.id.et_phone, PHONE);
        type(activity, R.id.et_pwd, password);
        tap(activity, R.id.tv_pwd_login);
    }

    @Test
    public void theNewPasswordReplacesTheOld() {
        requestCode(PHONE);
        // The code comes from the backend's record of sent SMS codes, so no real message is
        // needed.
        type(activity, R.id.et_code, BackendServer.lastSmsCode(PHONE));
        tap(activity, R.id.tv_nex_step);
        await(() -> activity.findViewById(R.id.tv_remind) != null);
        type(activity, R.id.et_pwd, "new-secret");
        tap(activity, R.id.tv_confirm);
        awaitToast("密码重置成功，请重新登录");
        await(() -> activity.findViewById(R.id.tv_pwd_login) != null);
        tap(activity, R.id.iv_protocol);
        // The old password abc123 must fail before the new one stores a token.
        login("abc123");
        awaitToast("账号或密码错误");
        login("new-secret");
        await(() -> AppPrefs.instance.hasToken());
    }

    @Test
    public void aWrongCodeStopsAtStepTwoAlsoOnASecondPass() {
        requestCode(PHONE);
        type(activity, R.id.et_code, BackendServer.lastSmsCode(PHONE));
        tap(activity, R.id.tv_nex_step);
        await(() -> activity.findViewById(R.id.tv_remind) != null);
        // After the first pass, the view model marks the SMS step as verified.
        assertEquals(Boolean.TRUE, activity.viewModel.getSmsVerified().getValue());
        // Pops back to the password login fragment without leaving the activity, so the same view
        // model and its verified flag carry into the second pass.
        activity.getNavController().popBackStack(R.id.pwdLoginFragment, false);
        requestCode(OTHER);
        assertNull(activity.findViewById(R.id.tv_remind));
        // Picks a code that differs from the one sent: 999999, unless that is the real code, then
        // 888888.
        type(activity, R.id.et_code, "999999".equals(BackendServer.lastSmsCode(OTHER)) ? "888888" : "999999");
        tap(activity, R.id.tv_nex_step);
        awaitToast("验证失败");
        assertNotNull(activity.findViewById(R.id.tv_nex_step));
        // The verified flag left true by the first pass must not jump ahead to the new-password
        // step.
        assertNull(activity.findViewById(R.id.tv_remind));
        assertFalse(AppPrefs.instance.hasToken());
    }
}
