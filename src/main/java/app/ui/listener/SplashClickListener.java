/*
 * Shared click listener that forwards every click it receives, with the clicked view, to
 * SplashActivity's static onRejectClick handler.
 */
package app.ui.listener;

import android.view.View;

import com.allera.life.ui.activity.SplashActivity;

/**
 * <p>
 * Description: SplashActivity click listener
 */
public final class SplashClickListener implements View.OnClickListener {
    public final static SplashClickListener instance = new SplashClickListener();

    @Override
    public final void onClick(View view) {
        SplashActivity.onRejectClick(view);
    }
}
