/*
 * A web screen built on the QbSdk WebView. createContentView makes the WebView the whole content.
 * init turns on JavaScript, sets both clients and loads the routed url. onDestroy destroys the
 * WebView. A page's file input opens a PictureSelector gallery, and the pick comes back through
 * FileChooserResultListener.
 */
package com.allera.life.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import app.base.BaseActivity;
import app.lib.main.util.ImageLoaderEngine;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allera.life.widget.AppBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Route(path = "/app/web")
public final class WebActivity extends BaseActivity {
    @Autowired
    public String title = "";

    @Autowired
    public String url = "";

    /**
     * Created in createContentView. init and onDestroy both skip their work when it is null.
     */
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        WebView wv = webView;
        if (wv != null) {
            WebSettings settings = wv.getSettings();
            settings.setJavaScriptEnabled(true);

            WebViewClient webViewClient = new WebViewClient();
            wv.setWebViewClient(webViewClient);

            // Only onShowFileChooser is overridden, so other chrome events keep their default
            // handling.
            WebChromeClient chromeClient = new WebChromeClient() {

                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // fileChooserParams is not read, so the page's accept types do not change the
                    // picker, which is set to images and single selection.
                    PictureSelector.create(WebActivity.this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                            .imageEngine(ImageLoaderEngine.getEngine()).isSingleDirectReturn(true).forResult(new FileChooserResultListener(filePathCallback));
                    // Returning true takes ownership of filePathCallback. The listener then has to
                    // answer it, with Uris or null, so the page can open the chooser again.
                    return true;
                }


            };
            wv.setWebChromeClient(chromeClient);

            // A url left empty by missing extras is passed to loadUrl unchanged.
            wv.loadUrl(url);
        }
    }

    @Override
    public AppBar getAppBar() {
        AppBar appBar = new AppBar(this);
        appBar.setTitle(title);
        return appBar;
    }

    @Override
    public View createContentView() {
        webView = new WebView(this);
        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) webView.destroy();
    }
}
