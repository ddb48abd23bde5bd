package com.allera.life.ui.activity;

import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.ui.binding.GuideBinding;
import app.util.AppPrefs;

/**
 * First-launch guide: one picture; a tap clears the guide flag and opens the main screen.
 */
public final class GuideActivity extends BaseActivity {
    public GuideBinding binding;

    @Override
    public View createContentView() {
        binding = GuideBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.ivGuide.setOnClickListener(v -> onGuideClick());
    }

    private void onGuideClick() {
        AppPrefs.instance.resetGuide();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
