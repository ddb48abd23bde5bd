/*
 * Pager adapter that shows one image per URL. Each page is built on demand as a full-size zoomable
 * PhotoView, loaded through Glide from the URL at its position, and tapping it finishes the
 * activity. The page view is its own key, so isViewFromObject compares identity and destroyItem
 * removes that same view.
 */
package app.preview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<String> imgUrls;

    public ImagePagerAdapter(Activity activity, List<String> imgUrls) {
        this.activity = activity;
        this.imgUrls = imgUrls;
    }

    public static final void finishOnClick(ImagePagerAdapter adapter, View it) {
        adapter.activity.finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size at each call, and list order sets page order.
        return this.imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(this.activity);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(photoView);
        Glide.with(this.activity).load(this.imgUrls.get(position)).into(photoView);
        photoView.setOnClickListener(view -> {
            finishOnClick(this, view);
        });
        return photoView;
    }
}
