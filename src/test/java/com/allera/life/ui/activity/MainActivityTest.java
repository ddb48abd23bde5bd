/*
 * Robolectric tests of MainActivity's bottom navigation, of its reaction to logout and login
 * messages on the default EventBus, and of leaving the app with two back presses. Before each
 * test, setUp resets the router, starts a fresh BackendServer and passes its base URL through the
 * api.base.url system property, and wipes both preference stores. A test builds the activity with
 * open() and then pumps the main looper so that network answers and router work can land. Without
 * a token, the cart, mine and quick-order tabs start LoginDispatchActivity instead of switching
 * the page, and they do so at most once per second.
 */
package com.allera.life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.util.AppPrefs;

import com.allera.life.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import e.f.b.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ui.Message;

/** The main screen (tabs and login gate, login and logout events, back twice). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        com.allera.life.RouterReset.restart();
        // start() stops any earlier server and returns the URL of a new one on a free loopback
        // port, so each test begins with state read fresh from seed.json.
        System.setProperty("api.base.url", backend.BackendServer.start());
        // Both stores are wiped so that a token saved by an earlier test cannot unlock the gated
        // tabs here.
        AppPrefs.instance.getConfigPrefs().edit().clear().commit();
        AppPrefs.instance.getFlutterPrefs().edit().clear().commit();
        AppPrefs.instance.setDept("1"); // an area is stored: no location dialog
        AppPrefs.instance.setNotificationRemind(true);
    }

    @After
    public void tearDown() {
        // stop() tolerates an already stopped server, so tests that stop it themselves still pass
        // through here.
        backend.BackendServer.stop();
    }

    /**
     * setup() drives the activity through create, start and resume; settle() then lets the first
     * network answers reach the screen before any assertion runs.
     */
    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    /**
     * The InterruptedException becomes an AssertionError so that the helpers need no throws
     * clause.
     */
    private static void sleep(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    /** Lets the network answers and ARouter's interceptor thread reach the main looper. */
    private static void settle() {
        // Ten rounds of idling with a 30 ms sleep give background threads about 300 ms to post;
        // the final idle runs whatever they posted during the last sleep.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            sleep(30);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 60 times, 30 ms apart (about 1.8 s). getNextStartedActivity consumes what it
     * returns, so each call sees only new starts; null means nothing was started in that window.
     */
    private static Intent started() {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            sleep(30);
        }
        return null;
    }

    /**
     * The menu item is found inside the bottom bar by its menu id and clicked; the idle runs the
     * selection listener before the caller reads the pager.
     */
    private static void tap(MainActivity main, int item) {
        main.findViewById(R.id.bottom_nav).findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int page(MainActivity main) {
        return ((ViewPager2) main.findViewById(R.id.pager_main)).getCurrentItem();
    }

    @Test
    public void withoutTokenTheLoginTabsOpenTheLoginDispatcherOncePerSecond() {
        MainActivity main = open();
        tap(main, R.id.page_goods);
        // The goods tab needs no token and maps to page 1.
        assertEquals(1, page(main));
        tap(main, R.id.page_shop_cart);
        assertEquals(LoginDispatchActivity.class.getName(), started().getComponent().getClassName());
        // A refused tab leaves the pager on the page it was already showing.
        assertEquals(1, page(main));
        tap(main, R.id.page_mine); // within the second: no second login page
        assertNull(started());
        sleep(1100); // the gate reads the wall clock
        tap(main, R.id.page_quick_order);
        assertEquals(LoginDispatchActivity.class.getName(), started().getComponent().getClassName());
        // The bar's selection also stays on goods, so a gated tap changes neither the page nor the
        // highlighted item.
        assertEquals(R.id.page_goods, ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }

    @Test
    public void withTokenTheFiveTabsOpen() {
        // Logs in through the real API service against the local server, and blockingFirst waits
        // for the answer; this works only while seed.json holds this user with this password.
        String token = ApiClient.Companion.getService().loginByPassword("zhangsan", "abc123").blockingFirst().getData().getAccess_token();
        AppPrefs.instance.setToken(token);
        MainActivity main = open();
        // items and pages pair up by index: goods 1, quick order 2, cart 3, mine 4, home 0.
        int[] items = {R.id.page_goods, R.id.page_quick_order, R.id.page_shop_cart, R.id.page_mine, R.id.page_index};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            tap(main, items[i]);
            assertEquals(pages[i], page(main));
        }
        assertNull(started());
    }

    @Test
    public void logoutEventSelectsHomeAndLoginEventComesBack() {
        String token = ApiClient.Companion.getService().loginByPassword("zhangsan", "abc123").blockingFirst().getData().getAccess_token();
        AppPrefs.instance.setToken(token);
        MainActivity main = open();
        tap(main, R.id.page_mine);
        assertEquals(4, page(main));
        // The token is removed before the event is posted, so the later tap on mine finds no
        // token.
        AppPrefs.instance.clearToken();
        EventBus.getDefault().post(new Message("logoutEvent"));
        settle();
        assertEquals(0, page(main));
        tap(main, R.id.page_mine);
        // With the token gone, mine is gated again and the pager stays on home.
        assertEquals(0, page(main));
        // Drains the login page this tap started, so it is not counted later; the result is not
        // checked.
        started();

        // The token must be back before loginEvent is posted, or the mine tab below would still be
        // gated.
        AppPrefs.instance.setToken(token);
        EventBus.getDefault().post(new Message("loginEvent"));
        settle();
        // the push alias is the user's id (the JPush stand-in reports it to PushReceiver)
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("alias='1'")));
        tap(main, R.id.page_mine);
        assertEquals(4, page(main));
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsLeaves() {
        MainActivity main = open();
        // The first press only shows the toast, and the activity stays open.
        main.onBackPressed();
        assertEquals("再点一次，退出\"示例商城\"", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press comes well inside the two-second window, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
