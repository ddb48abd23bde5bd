package com.allera.life.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.lib.main.util.ImageLoaderEngine;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Route "/app/chooseImage" of the Flutter side, started for a result: the gallery picks one image and its path
 * goes back as the result extra "path"; cancelling returns RESULT_CANCELED without extras.
 */
public final class ChooseImageDispatchActivity extends Activity implements OnResultCallbackListener<LocalMedia> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .imageEngine(ImageLoaderEngine.getEngine()).isSingleDirectReturn(true).forResult(this);
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            onCancel();
            return;
        }
        LocalMedia media = result.get(0);
        String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
