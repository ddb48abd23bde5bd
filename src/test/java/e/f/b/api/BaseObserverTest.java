/*
 * Runs LoginViewModel.loginWithPassword against a fresh BackendServer to reach each of
 * BaseObserver's three outcomes: success, a refusal code from the server, and a transport error.
 * The attached callback counts showLoading against hideLoading, and login() checks after every
 * request that the loading dialog opened once and closed again. Toasts and the model's
 * loginSuccess value show which outcome was reached.
 */
package e.f.b.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.AppPrefs;
import app.viewmodel.LoginViewModel;
import backend.BackendServer;
import e.f.b.callback.LoginCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** BaseObserver's three ends, through password login against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    private final LoginViewModel model = new LoginViewModel();
    /**
     * Incremented by showLoading and decremented by hideLoading; it must return to 0 once a
     * request ends.
     */
    private int loading;

    @Before
    public void setUp() {
        System.setProperty("api.base.url", BackendServer.start());
        model.attachView(new LoginCallback() {
            public void hideLoading() { loading--; }
            public void showLoading() { loading++; }
            public void showToast(String msg) { }
        });
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void login(String user, String password) throws InterruptedException {
        model.loginWithPassword(user, password);
        // showLoading runs synchronously inside loginWithPassword, before any answer arrives.
        assertEquals(1, loading);
        // Idles the main looper every 10 ms until hideLoading runs, for at most 500 rounds (about
        // 5 s).
        for (int i = 0; i < 500 && loading > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the loading dialog closes", 0, loading);
    }

    @Test
    public void successReachesOnSuccess() throws Exception {
        login("zhangsan", "abc123");
        assertEquals(Boolean.TRUE, model.getLoginSuccess().getValue());
        assertTrue(AppPrefs.instance.hasToken());
    }

    @Test
    public void failureCodeShowsTheServersMessage() throws Exception {
        // The server refuses a wrong password inside its {code, msg} envelope while still
        // answering HTTP 200, and the toast shows its msg.
        login("zhangsan", "wrong");
        assertNull(model.getLoginSuccess().getValue());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportErrorReachesOnFailure() throws Exception {
        // With the server stopped, the request cannot connect; the stop() in tearDown then finds
        // nothing left to stop.
        BackendServer.stop();
        login("zhangsan", "abc123");
        assertNull(model.getLoginSuccess().getValue());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
