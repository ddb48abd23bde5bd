/*
 * Implements PictureSelector's ImageEngine on top of Glide and is shared through one static
 * instance. Each method starts a Glide request tied to the given context, so the load follows that
 * context's lifecycle. Folder covers and grid cells add centerCrop to fill the view and crop the
 * overflow, while the two preview loads keep the view's own scale type.
 */
package app.lib.main.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine: every picture it shows is loaded with Glide.
 */
public final class ImageLoaderEngine implements ImageEngine {
    /**
     * The engine has no fields of its own, so sharing the one instance carries nothing from one
     * call to the next.
     */
    public static final ImageLoaderEngine instance = new ImageLoaderEngine();

    public static ImageLoaderEngine getEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
