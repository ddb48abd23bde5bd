/*
 * A full-screen image viewer reached through the "/app/previewImage" route. createContentView
 * inflates the binding, and then init reads the URL list and the starting position from the launch
 * extras. It attaches an ImagePagerAdapter to the pager, jumps to the start page and shows a
 * "current/total" counter. PhotoChangeListener keeps the counter in step as pages change, and the
 * close button finishes the activity.
 */
package com.allera.life.common.preview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allera.life.R;
import com.allera.life.widget.PhotoViewPager;

import app.base.BaseActivity;
import app.preview.ImagePagerAdapter;
import app.ui.binding.PhotoPreviewBinding;

import java.util.ArrayList;

@SuppressLint("SetTextI18n")
@Route(path = "/app/previewImage")
public final class PhotoPreviewActivity extends BaseActivity {
    /**
     * Starts as an empty list, so the adapter and counter still have a list when the intent
     * carries no extras.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public int index;
    public PhotoViewPager photoPager;

    public PhotoPreviewBinding binding;


    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void init() {
        binding.ivFinish.setOnClickListener(this::onCloseClick);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "imgUrls" extra becomes an empty list instead of null.
            ArrayList<String> imgUrls = bundle.getStringArrayList("imgUrls");
            if (imgUrls == null) {
                imgUrls = new ArrayList<>();
            }
            setImageUrls(imgUrls);
            // getInt returns 0 when "index" is absent, so the viewer opens on the first image.
            setIndex(bundle.getInt("index"));
        }
        photoPager = findViewById(R.id.pager_photo);

        this.binding.pagerPhoto.setAdapter(new ImagePagerAdapter(this, getImageUrls()));
        photoPager.addOnPageChangeListener(new PhotoChangeListener());
        photoPager.setCurrentItem(index);

        // Positions are zero-based, hence the +1. For example, start index 2 with five URLs shows
        // "3/5". Using getCurrentItem reflects the page the pager actually landed on.
        binding.tvIndex.setText((photoPager.getCurrentItem() + 1) + "/" + imageUrls.size());
    }

    private class PhotoChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Same format as in init; position 0 of four images shows "1/4".
            binding.tvIndex.setText(position + 1 + "/" + imageUrls.size());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }


    @Override
    public View createContentView() {
        binding = PhotoPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void onCloseClick(View v) {
        finish();
    }

    // region --------------------------------------------------------------------------- Getter/Setter

    public final ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public final void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    // endregion
}
