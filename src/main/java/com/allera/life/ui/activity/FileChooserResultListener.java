/*
 * Carries a single-image pick from PictureSelector back to a web page's file input. WebActivity
 * passes in the ValueCallback it gets from onShowFileChooser, and each outcome hands that
 * callback, when it is non-null, either a one-element Uri array or null.
 */
package com.allera.life.ui.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.List;

public final class FileChooserResultListener implements OnResultCallbackListener {

    /**
     * This can be null, so every use checks it first.
     */
    public final ValueCallback<Uri[]> callback;

    public FileChooserResultListener(ValueCallback<Uri[]> callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (this.callback != null) {
            this.callback.onReceiveValue(null);
        }
    }

    @Override
    public void onResult(List result) {
        try {
            // An empty result answers like a cancel, so the page's file input keeps working.
            if (null == result || result.isEmpty()) {
                onCancel();
                return;
            }
            // Only the first item is read, and any later ones are ignored.
            LocalMedia media = (LocalMedia) result.get(0);
            String mediaPath = "";
            // The real path is preferred, and getPath is used when it is null or empty, because
            // Uri.fromFile needs a filesystem path.
            if (!TextUtils.isEmpty(media.getRealPath())) {
                mediaPath = media.getRealPath();
            } else {
                mediaPath = media.getPath();
            }
            Uri data = Uri.fromFile(new File(mediaPath));
            if (this.callback != null) {
                callback.onReceiveValue(new Uri[]{data});
            }
        } catch (Exception e) {
            // A failure, such as a bad cast or a null path making new File throw, is answered as a
            // cancel so the page is not left waiting.
            e.printStackTrace();
            onCancel();
        }
    }
}
