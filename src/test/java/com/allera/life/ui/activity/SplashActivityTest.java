/*
 * Robolectric tests of the first launch on an empty preference store. They cover the consent
 * dialog's texts, agreeing (consent is stored, the SDKs are set up, then the guide and then
 * MainActivity open), a later launch going straight to MainActivity, refusing (the process exits
 * with status 0 and no consent is stored), and the dialog's two links opening WebActivity with a
 * title and a URL. Each test first resets the router and clears both preference stores.
 */
package com.allera.life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.util.AppPrefs;

import com.allera.life.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The launch, the consent dialog, the guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshInstall() {
        com.allera.life.RouterReset.restart();
        // AppPrefs keeps its preference files for the process: start each test from an empty store
        AppPrefs.instance.getConfigPrefs().edit().clear().commit();
        AppPrefs.instance.getFlutterPrefs().edit().clear().commit();
    }

    /**
     * The idle runs the work that SplashActivity posts during setup, such as showing the dialog,
     * before the caller looks for it.
     */
    private static Activity launch(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static TextView dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one has been dismissed; the
        // second-launch assertion relies on this.
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    private static Intent nextStarted(Activity activity) {
        // ARouter runs its interceptors off the main thread, then starts the page on the main thread
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Depending on which context starts the page, the start is recorded on the
            // application's shadow or on the activity's shadow, so both are checked. The loop runs
            // up to 100 times at 50 ms each, about 5 s.
            if (next == null) next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return null;
    }

    @Test
    public void freshInstallShowsTheConsentDialog() {
        launch(SplashActivity.class);
        assertEquals("温馨提示", dialogView(R.id.tv_dialog_title).getText().toString());
        assertTrue(dialogView(R.id.tv_dialog_msg).getText().toString().contains("请阅读《用户协议》和《隐私政策》"));
        assertEquals("拒绝", dialogView(R.id.tv_cancel).getText().toString());
        assertEquals("同意", dialogView(R.id.tv_confirm).getText().toString());
    }

    @Test
    public void agreeStoresConsentSetsUpTheSdksAndOpensGuideThenMain() {
        Activity splash = launch(SplashActivity.class);
        dialogView(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.instance.isAgree());
        // The SDK setup is visible here only through this line in the log.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("极光认证初始化: 8000")));
        assertTrue(splash.isFinishing());
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // The guide is built from the exact intent that splash started, so any extras it carries
        // are included.
        Activity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideScreen.findViewById(R.id.iv_guide).performClick();
        // After the guide is dismissed its flag reads false, and the launch below goes to
        // MainActivity rather than to the guide.
        assertFalse(AppPrefs.instance.isGuide());
        assertEquals(MainActivity.class.getName(), shadowOf(guideScreen).getNextStartedActivity().getComponent().getClassName());

        // a second launch goes straight to the main screen
        Activity again = launch(SplashActivity.class);
        // Consent is stored and the preferences are not cleared within a test, so no dialog
        // appears.
        assertNull(dialogView(R.id.tv_dialog_title));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectEndsTheApp() {
        launch(SplashActivity.class);
        // The previous manager is restored in the finally block; otherwise later tests in the same
        // JVM would keep the one that throws on exit.
        SecurityManager before = System.getSecurityManager();
        // A one-element array lets the anonymous class write the status; -1 means exit was never
        // called.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed, so only System.exit is intercepted. checkExit records
            // the code and throws, which keeps the test JVM alive.
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int code) { status[0] = code; throw new SecurityException("exit"); }
        });
        try {
            dialogView(R.id.tv_cancel).performClick();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
        // A status of 0 proves that exit was requested, with code 0.
        assertEquals(0, status[0]);
        assertFalse(AppPrefs.instance.isAgree());
    }

    @Test
    public void theTwoLinksOpenTheWebPage() {
        Activity splash = launch(SplashActivity.class);
        TextView msg = dialogView(R.id.tv_dialog_msg);
        // getSpans returns the spans in text order here, so the first span is expected to be the
        // agreement and the second the privacy policy.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] expected = {{"用户协议", "https://company.example/h5/app/agreement.html"}, {"隐私政策", "https://company.example/h5/app/private.html"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(msg);
            // The page opens through the router, whose interceptors finish off the main thread, so
            // the start is polled for rather than read at once.
            Intent web = nextStarted(splash);
            assertNotNull(web);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][0], web.getStringExtra("title"));
            assertEquals(expected[i][1], web.getStringExtra("url"));
        }
    }
}
