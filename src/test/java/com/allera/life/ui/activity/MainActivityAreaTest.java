/*
 * Builds the main screen under different stored-area, location and permission settings and checks
 * what it does on start. That covers the location prompt and area lookup, the area's pop-up
 * banner, the cart badge count, and a one-time prompt to open notification settings. setUp starts
 * the backend, fixes the device position through system properties and wipes both preference
 * stores. settle then runs the main looper in small steps so answers from network threads reach
 * the screen. This class manages the backend and preferences itself rather than through Steps.
 */
package com.allera.life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import app.util.AppPrefs;

import com.allera.life.R;
import com.allera.life.RouterReset;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.youth.banner.Banner;

import e.f.b.api.ApiClient;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Location to area, the banner pop-up, the cart badge, the notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAreaTest {
    /**
     * Both location permissions are requested and answered together, so each results array below
     * holds one value per entry.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void setUp() {
        RouterReset.restart();
        // The ApiClient takes its base URL from this property, so it is set before any activity is
        // built.
        System.setProperty("api.base.url", backend.BackendServer.start());
        System.setProperty("baidu.location.lat", "31.3110"); // the device is at the east station
        System.setProperty("baidu.location.lng", "120.6720");
        // Wiped here rather than in tearDown, so each test starts with no stored area or token.
        AppPrefs.instance.getConfigPrefs().edit().clear().commit();
        AppPrefs.instance.getFlutterPrefs().edit().clear().commit();
        // Suppresses the notification prompt so only the location dialog appears; the notification
        // test sets it back to false.
        AppPrefs.instance.setNotificationRemind(true);
    }

    @After
    public void tearDown() {
        // Preferences are left as they are here; the next setUp clears them.
        backend.BackendServer.stop();
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    /**
     * Fifteen rounds of 50 ms looper time plus 30 ms real sleep, about 1.2 s of wall time, with no
     * condition to stop early.
     */
    private static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /**
     * Null when no dialog has been shown or the latest one is dismissed, so tests can assert that
     * no prompt is up.
     */
    private static TextView dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    @Test
    public void grantedLocationFindsTheAreaThenItsBannersShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored area, the main screen first explains the location request in a dialog.
        assertTrue(dialogView(R.id.tv_dialog_msg).getText().toString().contains("位置信息"));
        dialogView(R.id.tv_confirm).performClick();
        // Confirming requests permissions with request code 100, the same code fed back below.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // The test grants the permissions in the shadow and delivers the result by hand; 0 is
        // PERMISSION_GRANTED for both entries.
        main.onRequestPermissionsResult(100, LOCATION, new int[]{0, 0});
        settle();
        // The coordinates set in setUp resolve through the backend to area 101 and its name.
        assertEquals("101", AppPrefs.instance.getDept());
        assertEquals("城东服务站", AppPrefs.instance.getDeptName());
        // the east station's pop-up banner, which opens a web page
        Dialog banners = ShadowDialog.getLatestDialog();
        assertTrue(banners.isShowing());
        Banner banner = banners.findViewById(R.id.banner);
        // The area has exactly one pop-up banner, and the close button dismisses the dialog.
        assertEquals(1, banner.getRealCount());
        banners.findViewById(R.id.iv_close).performClick();
        assertFalse(banners.isShowing());
    }

    @Test
    public void refusedLocationAsksForTheAreaWithoutCoordinates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialogView(R.id.tv_confirm).performClick();
        // -1 is PERMISSION_DENIED for both entries; even without coordinates, the screen must end
        // with some area stored.
        main.onRequestPermissionsResult(100, LOCATION, new int[]{-1, -1});
        settle();
        assertFalse(AppPrefs.instance.getDept().isEmpty());
    }

    @Test
    public void storedAreaSkipsTheDialog() {
        // A stored area means the location dialog never appears on start.
        AppPrefs.instance.setDept("102");
        open();
        assertNull(dialogView(R.id.tv_dialog_msg));
    }

    @Test
    public void cartBadgeCountsTheSkusAndReloadsOnReturn() {
        AppPrefs.instance.setDept("101");
        // Logs in and changes the cart directly through the API, blocking on each call, before the
        // screen exists, so the badge reflects the server's cart.
        String token = ApiClient.Companion.getService().loginByPassword("zhangsan", "abc123").blockingFirst().getData().getAccess_token();
        AppPrefs.instance.setToken(token);
        ApiClient.Companion.getService().changeCart(2, 1, 1001).blockingFirst();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        BottomNavigationView nav = controller.get().findViewById(R.id.bottom_nav);
        BadgeDrawable badge = nav.getBadge(R.id.page_shop_cart);
        assertTrue(badge.isVisible());
        // The badge counts SKUs: one after the first change.
        assertEquals(1, badge.getNumber());

        // Stopping and restarting the activity with another cart change in between checks that
        // returning to the screen reloads the count, which rises to 2.
        controller.pause().stop();
        ApiClient.Companion.getService().changeCart(1, 3, 1003).blockingFirst();
        controller.restart().start().resume();
        settle();
        // The same badge object is read again, so the count is updated in place.
        assertEquals(2, badge.getNumber());
    }

    @Test
    public void notificationPromptOnceOpensTheSettings() {
        AppPrefs.instance.setDept("102"); // an area without a pop-up banner
        // A false flag together with disabled notifications makes the screen offer the
        // notification settings.
        AppPrefs.instance.setNotificationRemind(false);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        MainActivity main = open();
        assertTrue(dialogView(R.id.tv_dialog_msg).getText().toString().startsWith("是否打开通知"));
        dialogView(R.id.tv_confirm).performClick();
        // Confirming starts the app notification settings action.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // A second start of the main screen shows no prompt, so the prompt appears only once.
        open();
        assertNull(dialogView(R.id.tv_dialog_msg));
    }
}
