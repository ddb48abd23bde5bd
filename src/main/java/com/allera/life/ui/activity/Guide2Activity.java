package com.allera.life.ui.activity;

import android.view.View;

import app.base.BaseActivity;
import app.ui.binding.GuideTwoBinding;
import app.util.AppPrefs;

/**
 * The one-time guide over the area name. Tapping the guide clears the guide-2 flag and returns;
 * the caller then opens the area chooser.
 */
public final class Guide2Activity extends BaseActivity {
    public GuideTwoBinding binding;

    @Override
    public View createContentView() {
        binding = GuideTwoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.getRoot().setOnClickListener(this::onGuideClick);
        binding.ivGuide.setOnClickListener(this::onGuideClick);
    }

    public final void onGuideClick(View v) {
        AppPrefs.instance.resetGuide2();
        setResult(RESULT_OK);
        finish();
    }
}
