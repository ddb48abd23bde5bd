/*
 * Builds WebActivity with a title and a URL. It checks the title bar and the last URL loaded into
 * the underlying WebView, then drives the page's file input through the WebChromeClient. A picked
 * image comes back as a file Uri, and cancelling comes back as null.
 */
package com.allera.life.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.allera.life.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity open() {
        Intent intent = new Intent().putExtra("title", "用户协议").putExtra("url", "https://company.example/h5/app/agreement.html");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndLoadsUrl() {
        WebActivity activity = open();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // webView wraps the platform view, and getView() gives the android WebView whose shadow
        // records loads and the chrome client.
        WebView page = (WebView) activity.webView.getView();
        assertEquals("https://company.example/h5/app/agreement.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void fileInputGetsThePickedImageOrNothingOnCancel() {
        WebActivity activity = open();
        WebView page = (WebView) activity.webView.getView();
        AtomicReference<Uri[]> answer = new AtomicReference<>();
        // The callback stores whatever the page would receive, so the test can read it afterwards.
        ValueCallback<Uri[]> input = answer::set;
        // the page's <input type=file> asks for a file: the gallery opens
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/a.jpg");
        // The result goes straight to the picker's static listener, without any activity result.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        assertEquals(Uri.fromFile(new java.io.File("/sdcard/DCIM/a.jpg")), answer.get()[0]);

        // The reference is set to a non-null empty array, so a null afterwards proves that the
        // cancel path called back with null.
        answer.set(new Uri[0]);
        try { Thread.sleep(900); } catch (InterruptedException e) { throw new AssertionError(e); } // the picker ignores a second open within 800 ms
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        PictureSelectionConfig.listener.onCancel();
        assertNull(answer.get());
    }
}
