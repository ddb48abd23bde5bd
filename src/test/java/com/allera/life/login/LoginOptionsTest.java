/*
 * Drives the login screen, opened in password mode against a freshly started backend, and checks
 * several things: the title, the clear and show-password buttons, the agreement links, switching
 * between code and password login, and the WeChat option. setUp builds a new activity for each
 * test after the router restart and backend reset. tearDown stops the backend and wipes the stored
 * preferences, so nothing carries into the next test.
 */
package com.allera.life.login;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.allera.life.R;
import com.allera.life.RouterReset;
import com.allera.life.ui.activity.LoginActivity;
import com.allera.life.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Login type, clear, show password, agreement links; the WeChat option. */
@RunWith(RobolectricTestRunner.class)
public class LoginOptionsTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        RouterReset.restart();
        freshBackend();
        // The pwd extra set to true opens the screen on password login, which is why the first
        // title check expects the password-login title.
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("pwd", true)).setup().get();
    }

    @After
    public void tearDown() {
        done();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void job5_typesClearPasswordAndAgreementLinks() {
        assertEquals("密码登录", title());
        type(activity, R.id.et_phone, "13800000001");
        tap(activity, R.id.iv_clear);
        // tap idles the main looper after the click, so the clear has taken effect before the
        // field's length is read.
        assertEquals(0, ((TextView) activity.findViewById(R.id.et_phone)).length());
        EditText password = activity.findViewById(R.id.et_pwd);
        // The password field starts masked; one tap on the toggle swaps its transformation away
        // from PasswordTransformationMethod.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(activity, R.id.iv_toggle_pwd);
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));

        // The agreement text carries clickable spans; index 1 is the second link, expected to
        // start WebActivity with the privacy-policy title.
        Spanned agreement = (Spanned) ((TextView) activity.findViewById(R.id.tv_protocol)).getText();
        ClickableSpan[] links = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        links[1].onClick(activity.findViewById(R.id.tv_protocol));
        // Polled on the application's shadow, then consumed with getNextStartedActivity so the
        // queue is empty for later checks.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));

        tap(activity, R.id.c_tv_login_code);
        // Switching login type swaps the fragment, so the test waits for the code screen's
        // get-code button before reading the title.
        await(() -> activity.findViewById(R.id.tv_get_code) != null);
        assertEquals("验证码登录", title());
        tap(activity, R.id.c_tv_login_pwd);
        await(() -> activity.findViewById(R.id.tv_pwd_login) != null);
        // Back from the password screen finishes the whole activity, not just the fragment.
        tap(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void job6_weChatNeedsWeChat() {
        // WeChat is not installed in the test environment, so this option is expected only to show
        // the install-WeChat toast.
        tap(activity, R.id.c_tv_login_wx);
        awaitToast("请先安装微信");
    }
}
