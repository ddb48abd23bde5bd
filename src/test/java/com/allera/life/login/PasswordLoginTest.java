/*
 * Fills in the password login screen. A complete login with the agreement ticked must store a
 * token, post a login event and finish the screen. Each missing or wrong input must instead stop
 * with its own toast. Between setUp and tearDown the test instance is subscribed to the default
 * EventBus, and events collects the text of every Message posted.
 */
package com.allera.life.login;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allera.life.R;
import com.allera.life.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPrefs;
import backend.BackendServer;
import ui.Message;

/** Password login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    public final List<String> events = new ArrayList<>();
    private LoginActivity activity;

    @Subscribe
    public void onMessage(Message message) {
        events.add(message.getMessage());
    }

    @Before
    public void setUp() {
        freshBackend();
        AppPrefs.instance.clearToken();
        // Registered before the activity is built so no event from its start-up is missed, and
        // unregistered in tearDown so the bus stops calling this instance.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("pwd", true)).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        done();
    }

    @Test
    public void passwordAndAgreementLogIn() {
        type(activity, R.id.et_phone, "13800000001");
        type(activity, R.id.et_pwd, "abc123");
        // The agreement box must be ticked before the login button, or the login stops at the
        // agreement reminder.
        tap(activity, R.id.iv_protocol);
        tap(activity, R.id.tv_pwd_login);
        await(() -> AppPrefs.instance.hasToken());
        assertTrue(events.contains("loginEvent"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingPieceStopsTheLogin() {
        // The checks run in a fixed order: phone, then password, then agreement, then the server's
        // answer; each toast shows the earlier pieces passed.
        tap(activity, R.id.tv_pwd_login);
        awaitToast("请输入手机号/账号");
        type(activity, R.id.et_phone, "zhangsan");
        tap(activity, R.id.tv_pwd_login);
        awaitToast("请输入密码");
        type(activity, R.id.et_pwd, "abc123");
        tap(activity, R.id.tv_pwd_login);
        // The expected text is read from the app's string resource rather than written out here.
        awaitToast(activity.getString(R.string.protocol_read_remind));
        tap(activity, R.id.iv_protocol);
        // With the agreement now ticked, the wrong password reaches the backend, whose rejection
        // gives the account-or-password error.
        type(activity, R.id.et_pwd, "wrong");
        tap(activity, R.id.tv_pwd_login);
        awaitToast("账号或密码错误");
        assertFalse(AppPrefs.instance.hasToken());
        assertFalse(activity.isFinishing());
        // None of the failed attempts may post an event.
        assertEquals(0, events.size());
    }
}
