package com.allera.life.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.luck.picture.lib.widget.PreviewViewPager;

/**
 * The image preview's pager: PictureSelector's preview pager, which swallows PhotoView's multi-touch errors.
 */
public final class PhotoViewPager extends PreviewViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
