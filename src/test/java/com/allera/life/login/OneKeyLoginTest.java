/*
 * Starts the login dispatcher with one-key login switched on or off through system properties. It
 * checks whether the dispatcher logs in directly or hands over to the login screen. setUp resets
 * the backend and the stored token. tearDown clears both jverify properties, so an enabled setting
 * from one test cannot reach the next.
 */
package com.allera.life.login;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allera.life.ui.activity.LoginActivity;
import com.allera.life.ui.activity.LoginDispatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppPrefs;
import backend.BackendServer;

/** One-key login through the dispatcher, and its fallback to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Before
    public void setUp() {
        freshBackend();
        // Cleared so hasToken can only become true through the dispatcher's own login.
        AppPrefs.instance.clearToken();
    }

    @After
    public void tearDown() {
        System.clearProperty("jverify.enable");
        System.clearProperty("jverify.token");
        done();
    }

    @Test
    public void theCarrierTokenLogsIn() {
        // With jverify.enable set and no jverify.token, the carrier token is accepted and the
        // dispatcher logs in by itself.
        System.setProperty("jverify.enable", "true");
        LoginDispatchActivity activity = Robolectric.buildActivity(LoginDispatchActivity.class).setup().get();
        await(() -> AppPrefs.instance.hasToken());
        await(activity::isFinishing);
        // A successful one-key login finishes the dispatcher without starting any other activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutOneKeyTheLoginScreenOpens() {
        LoginDispatchActivity activity = Robolectric.buildActivity(LoginDispatchActivity.class).setup().get();
        // With no property set, the dispatcher falls back to the login screen and stores no token.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPrefs.instance.hasToken());
    }

    @Test
    public void aRefusedCarrierTokenFallsBackToTheLoginScreen() {
        System.setProperty("jverify.enable", "true");
        // An empty carrier token is refused: the failure toast shows, then the same fallback as
        // when one-key login is off.
        System.setProperty("jverify.token", "");
        LoginDispatchActivity again = Robolectric.buildActivity(LoginDispatchActivity.class).setup().get();
        awaitToast("一键登录失败，请使用其他方式登录");
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
