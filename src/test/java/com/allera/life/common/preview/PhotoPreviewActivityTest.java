/*
 * Opens the image preview with three URLs and a start index, then checks the page shown and its
 * "n/total" label. It swipes by setting the pager's item and idling the main looper. It then sends
 * a tap to the picture and expects the activity to finish.
 */
package com.allera.life.common.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The image preview. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void showsTheImageAtIndexSwipesAndClosesOnTap() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"));
        Intent intent = new Intent().putStringArrayListExtra("imgUrls", urls).putExtra("index", 1);
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        // Index 1 is the second of three pictures, so the label reads index + 1 over the count,
        // "2/3".
        assertEquals(1, activity.binding.pagerPhoto.getCurrentItem());
        assertEquals("2/3", activity.binding.tvIndex.getText().toString());

        activity.binding.pagerPhoto.setCurrentItem(2);
        // Idling lets the page change reach the label before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", activity.binding.tvIndex.getText().toString());

        // a tap on the picture closes the preview (PhotoView reports a single tap once the double-tap time is over)
        android.widget.ImageView photo = (android.widget.ImageView) activity.binding.pagerPhoto.getChildAt(0);
        android.graphics.drawable.ColorDrawable loaded = new android.graphics.drawable.ColorDrawable(0xFF6633CC);
        // Bounds of 100 by 100 give the drawable a size, so the touch at (10, 10) falls on the
        // picture.
        loaded.setBounds(0, 0, 100, 100);
        photo.setImageDrawable(loaded); // what Glide shows once the picture has loaded
        long now = android.os.SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down and an up 50 ms apart at the same point make one tap.
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
