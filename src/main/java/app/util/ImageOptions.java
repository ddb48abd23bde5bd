/*
 * Holds one shared Glide option set that first center-crops an image to fill its target, then cuts
 * the result to a circle.
 */
package app.util;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions {
    public static final RequestOptions options =
        RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()));

    public static final RequestOptions getOptions() {
        return options;
    }
}
