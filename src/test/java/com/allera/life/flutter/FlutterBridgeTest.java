/*
 * Checks the two-way bridge between native screens and Flutter pages under Robolectric, with
 * FlutterSide driving the Flutter end. FlutterSide pushes native routes, sends events to native
 * and records the events native sends back. Each test starts from a reset router, a freshly
 * started test backend whose address becomes the api.base.url property, and empty Flutter prefs.
 * flutterPage() opens a page the way the app does, from a native host screen. started() and
 * settle() poll the main looper with short sleeps so that work finishing on other threads is seen.
 * The tests then check started intents, extras, result codes, toasts, logs and files.
 */
package com.allera.life.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import app.router.AppRouter;
import app.util.AppPrefs;
import app.video.VideoViewPlugin;

import com.allera.life.LifeApp;
import com.allera.life.RouterReset;
import com.allera.life.SingleFlutterActivity;
import com.allera.life.common.preview.PhotoPreviewActivity;
import com.allera.life.icbcPay.PayResultHandler;
import com.allera.life.ui.activity.ChooseImageDispatchActivity;
import com.allera.life.ui.activity.GuideActivity;
import com.allera.life.ui.activity.LoginDispatchActivity;
import com.allera.life.ui.activity.ReaderActivity;
import com.allera.life.ui.activity.SettingsActivity;
import com.allera.life.ui.activity.WebActivity;
import com.allera.life.ui.address.ChooseAddressActivity;
import com.idlefish.flutterboost.FlutterSide;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import e.f.b.api.ApiClient;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Routes both ways between the app and its Flutter pages, and the Flutter events. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {

    @Before
    public void setUp() {
        RouterReset.restart();
        System.setProperty("api.base.url", backend.BackendServer.start());
        // commit() writes the cleared prefs before the test continues.
        AppPrefs.instance.getFlutterPrefs().edit().clear().commit();
    }

    @After
    public void tearDown() {
        // The backend is stopped after each test so the next setUp starts a fresh one.
        backend.BackendServer.stop();
    }

    private static Map<String, Object> args(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value, so args("goodId", 3) gives {goodId=3}; an odd count
        // throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static void settle() {
        // 20 rounds of idling with 25 ms sleeps give background work about half a second to post
        // back to the main thread.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The next activity started by the app (ARouter starts from the application, the rest from an activity). */
    private static Intent started(Activity from) {
        // This polls up to 60 rounds, about 1.5 s; a null result means nothing started, and
        // screen() then throws.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return null;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Opens a Flutter page from a native screen, as AppRouter does. */
    private static SingleFlutterActivity flutterPage(String path, Map<String, Object> arguments) {
        // A native screen is built first so started() has an activity to watch; the Flutter
        // container is then built from the captured intent.
        Activity nativeScreen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        AppRouter.INSTANCE.navigateFlutter(path, arguments);
        Intent page = started(nativeScreen);
        return Robolectric.buildActivity(SingleFlutterActivity.class, page).setup().get();
    }

    @Test
    public void navigateFlutterOpensTheContainerForThePage() {
        SingleFlutterActivity page = flutterPage("/page/good_detail", args("goodId", 3));
        assertEquals("/page/good_detail", LifeApp.Companion.getCurrentPageName());
        assertEquals("/page/good_detail", page.getUrl());
        // The page name, URL and params all come from the navigateFlutter call, and goodId stays
        // an Integer.
        assertEquals(3, page.getUrlParams().get("goodId"));
    }

    @Test
    public void nativeRoutesFromFlutter() {
        SingleFlutterActivity page = flutterPage("/page/home", args());
        // The picker routes start for a result with the request code Flutter passed, here 7 and 8.
        FlutterSide.pushNativeRoute("/app/chooseImage", args(), 7);
        assertEquals(ChooseImageDispatchActivity.class.getName(), screen(shadowOf(page).getNextStartedActivityForResult().intent));
        FlutterSide.pushNativeRoute("/app/chooseAddress", args(), 8);
        assertEquals(8, shadowOf(page).getNextStartedActivityForResult().requestCode);
        // Clearing the for-result starts keeps started() from returning them for the routes that
        // follow.
        shadowOf(page).clearNextStartedActivities();
        FlutterSide.pushNativeRoute("/app/web", args("title", "帮助", "url", "https://company.example/help"), 0);
        Intent web = started(page);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertEquals("帮助", web.getStringExtra("title"));
        assertEquals("https://company.example/help", web.getStringExtra("url"));
        // previewImage hands list over as imgUrls and currentIndex as index, the extras the
        // preview activity reads.
        FlutterSide.pushNativeRoute("/app/previewImage", args("list", new ArrayList<>(Arrays.asList("a.png", "b.png")), "currentIndex", 1), 0);
        Intent preview = started(page);
        assertEquals(PhotoPreviewActivity.class.getName(), screen(preview));
        assertEquals(Arrays.asList("a.png", "b.png"), preview.getStringArrayListExtra("imgUrls"));
        assertEquals(1, preview.getIntExtra("index", -1));
        FlutterSide.pushNativeRoute("/app/selfSettings", args(), 0);
        assertEquals(SettingsActivity.class.getName(), screen(started(page)));
    }

    @Test
    public void chooseImageReturnsThePickedPathOrNothing() {
        ChooseImageDispatchActivity chooser = Robolectric.buildActivity(ChooseImageDispatchActivity.class).setup().get();
        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/b.jpg");
        // The picker's static listener is called directly with one pick; its path comes back in
        // the path extra.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("/sdcard/DCIM/b.jpg", shadowOf(chooser).getResultIntent().getStringExtra("path"));

        try { Thread.sleep(900); } catch (InterruptedException e) { throw new AssertionError(e); } // the picker ignores a second open within 800 ms
        ChooseImageDispatchActivity cancelled = Robolectric.buildActivity(ChooseImageDispatchActivity.class).setup().get();
        PictureSelectionConfig.listener.onCancel();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // A cancel finishes the chooser with no data at all.
        assertNull(shadowOf(cancelled).getResultIntent());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void loginoutClearsTheTokenDeletesTheAliasAndOpensLogin() {
        SingleFlutterActivity page = flutterPage("/page/mine", args());
        AppPrefs.instance.setToken("t");
        FlutterSide.sendEventToNative("loginout", args());
        // The token has to be gone at once, with no looper idling.
        assertFalse(AppPrefs.instance.hasToken());
        assertEquals(LoginDispatchActivity.class.getName(), screen(started(page)));
        // The alias result shows up in the log only after background work, so settle() runs before
        // the log is searched.
        settle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onAliasOperatorResult")));
    }

    @Test
    public void payThroughTheIcbcChannelOpensTheResultPageUnpaid() {
        // The token comes from a password login against the test backend and is stored before the
        // order page opens.
        String token = ApiClient.Companion.getService().loginByPassword("zhangsan", "abc123").blockingFirst().getData().getAccess_token();
        AppPrefs.instance.setToken(token);
        SingleFlutterActivity order = flutterPage("/page/orderDetail", args());
        // payType "3" opens PayResultHandler and closes the order page; the first event native
        // sends back is the pay result.
        FlutterSide.sendEventToNative("/event/pay", args("payType", "3", "orderMainId", 9001));
        Intent bank = started(order);
        assertEquals(PayResultHandler.class.getName(), screen(bank));
        assertTrue(order.isFinishing());
        assertEquals("/event/pay/result", FlutterSide.sentEvents().get(0).key);
        PayResultHandler handler = Robolectric.buildActivity(PayResultHandler.class, bank).setup().get();
        // The handler, built from that intent, opens the result page with paySuccess false and
        // order id 9001.
        SingleFlutterActivity result = Robolectric.buildActivity(SingleFlutterActivity.class, started(handler)).setup().get();
        assertEquals("/page/payResult", result.getUrl());
        assertEquals(false, result.getUrlParams().get("paySuccess"));
        assertEquals(9001, result.getUrlParams().get("id"));
    }

    @Test
    public void payThroughAlipayOpensTheResultPageUnpaid() {
        String token = ApiClient.Companion.getService().loginByPassword("zhangsan", "abc123").blockingFirst().getData().getAccess_token();
        AppPrefs.instance.setToken(token);
        SingleFlutterActivity order = flutterPage("/page/orderDetail", args());
        // With payType "2", settle() runs before the order page is checked, because closing it
        // follows background work.
        FlutterSide.sendEventToNative("/event/pay", args("payType", "2", "orderMainId", 9001));
        settle();
        assertTrue(order.isFinishing());
        SingleFlutterActivity result = Robolectric.buildActivity(SingleFlutterActivity.class, started(order)).setup().get();
        assertEquals("/page/payResult", result.getUrl());
        assertEquals(false, result.getUrlParams().get("paySuccess"));

        // a pay request that fails on the way still answers with the pay result event
        backend.BackendServer.stop();
        FlutterSide.sendEventToNative("/event/pay", args("payType", "2", "orderMainId", 9001));
        settle();
        // The last sent event is read, since the earlier events from the first payment are still
        // recorded.
        assertEquals("/event/pay/result", FlutterSide.sentEvents().get(FlutterSide.sentEvents().size() - 1).key);
    }

    @Test
    public void filePathPreparesTheFileOrSharesTheLink() {
        SingleFlutterActivity page = flutterPage("/page/orderExport", args());
        // shareType "0" writes the file under filesDir/orderExport with the given name, then
        // answers with a fileInfo event carrying its absolute path.
        FlutterSide.sendEventToNative("/event/filePath", args("fileName", "o.xlsx", "fileUrl", "http://127.0.0.1/o.xlsx", "shareType", "0"));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "orderExport/o.xlsx");
        assertTrue(file.exists());
        FlutterSide.Event info = FlutterSide.sentEvents().get(FlutterSide.sentEvents().size() - 1);
        assertEquals("fileInfo", info.key);
        assertEquals(file.getAbsolutePath(), info.args.get("filePath"));

        // shareType "1" shares the link text through a chooser and involves no file.
        FlutterSide.sendEventToNative("/event/filePath", args("shareType", "1", "shareLink", "https://company.example/s/1"));
        Intent chooser = started(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://company.example/s/1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareFileSharesThroughTheProviderOrOpensTheReader() throws Exception {
        SingleFlutterActivity page = flutterPage("/page/orderExport", args());
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "orderExport");
        dir.mkdirs();
        File file = new File(dir, "o.pdf");
        file.createNewFile();
        // shareType "2" sends the file through a chooser; its content URI maps
        // filesDir/orderExport to the provider's order_export path.
        FlutterSide.sendEventToNative("/event/shareFile", args("filePath", file.getPath(), "shareType", "2"));
        Intent send = started(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.allera.life.fileProvider/order_export/o.pdf", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // shareType "1" opens the file in ReaderActivity instead.
        FlutterSide.sendEventToNative("/event/shareFile", args("filePath", file.getPath(), "shareType", "1"));
        Intent reader = started(page);
        assertEquals(ReaderActivity.class.getName(), screen(reader));
        assertEquals(file.getPath(), reader.getStringExtra("filePath"));
    }

    @Test
    public void aboutPageChecksTheVersionAndOpensTheMarket() {
        flutterPage("/page/aboutUs", args());
        FlutterSide.sendEventToNative("checkVersion", args());
        settle();
        // The version check goes through the backend, so its toast is read only after settle().
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        FlutterSide.sendEventToNative("score", args());
        // No app market is installed under Robolectric, so score answers at once with this toast.
        assertEquals("手机未安装应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoViewPluginMakesTheNativeVideoView() {
        PlatformViewFactory[] registered = new PlatformViewFactory[1];
        // The registry callback keeps the factory only when it is registered under the video_view
        // type and stores null otherwise, so a wrong type makes the assertion below throw.
        new VideoViewPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(new io.flutter.plugin.common.BinaryMessenger() { },
                (type, factory) -> { registered[0] = "plugins.flutter.io/video_view".equals(type) ? factory : null; return true; }));
        // Creating view id 1 with null arguments must yield an Android VideoView.
        assertTrue(registered[0].create(RuntimeEnvironment.getApplication(), 1, null).getView() instanceof VideoView);
    }
}
