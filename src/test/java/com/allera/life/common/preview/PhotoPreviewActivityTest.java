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

/** Issue 12, job 3: the image preview. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @Test
    public void showsTheImageAtIndexSwipesAndClosesOnTap() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"));
        Intent intent = new Intent().putStringArrayListExtra("imgUrls", urls).putExtra("index", 1);
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        assertEquals(1, activity.binding.pagerPhoto.getCurrentItem());
        assertEquals("2/3", activity.binding.tvIndex.getText().toString());

        activity.binding.pagerPhoto.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", activity.binding.tvIndex.getText().toString());

        // a tap on the close icon closes the preview
        activity.binding.ivFinish.performClick();
        assertTrue(activity.isFinishing());
    }
}
