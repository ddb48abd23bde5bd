/*
 * Logs in, opens the settings screen and checks each section. Three rows open Flutter pages, one
 * row empties the cache directory, and logging out asks for confirmation. Confirming removes the
 * token, posts a logout event and closes the screen. Messages from the default EventBus are
 * collected in events while the test runs.
 */
package com.allera.life.mine;

import static com.allera.life.login.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.allera.life.R;
import com.allera.life.RouterReset;
import com.allera.life.ui.activity.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppPrefs;
import backend.BackendServer;
import ui.Message;

/** Settings (pages, clear cache, log out). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    public final List<String> events = new ArrayList<>();
    private SettingsActivity activity;

    @Subscribe
    public void onMessage(Message message) {
        events.add(message.getMessage());
    }

    @Before
    public void setUp() {
        RouterReset.restart();
        freshBackend();
        // Logs in through the view model before the activity exists, so the settings screen starts
        // with a token.
        logIn("13800000001", "abc123");
        // Registered after login, so events only holds what the settings screen and the logout
        // post.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        done();
    }

    @Test
    public void pagesCacheAndLogout() throws Exception {
        // Discards any start already queued, so each later nextFlutterPage call reads the page of
        // the tap just before it.
        nextFlutterPage();
        tap(activity, R.id.section_address);
        assertEquals("/page/addressListView", nextFlutterPage());
        tap(activity, R.id.section_about);
        assertEquals("/page/aboutUs", nextFlutterPage());
        tap(activity, R.id.section_feedback);
        assertEquals("/page/feedback", nextFlutterPage());

        // A file placed in the cache directory must be gone after the tap on section_notification.
        File cached = new File(activity.getCacheDir(), "image.tmp");
        assertTrue(cached.createNewFile());
        tap(activity, R.id.section_notification);
        assertFalse(cached.exists());

        tap(activity, R.id.tv_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出当前账号?", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // The confirm button is looked up in the dialog's own view, not in the activity's.
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Logout completes asynchronously, so the test waits for the token to vanish before
        // checking the event and the finish.
        await(() -> !AppPrefs.instance.hasToken());
        assertTrue(events.contains("logoutEvent"));
        assertTrue(activity.isFinishing());
    }
}
