/*
 * Base screen for the app. onCreate locks portrait, optionally injects router arguments and joins
 * the event bus, and builds the content, placing it under an app bar when getAppBar returns one.
 * It then calls init and onReady in that order. Attached view models get this activity as their
 * LoginCallback, so their loading and toast requests reach the lazily built loading dialog and
 * Toast. onDestroy detaches those models and leaves the event bus when needsEventBus says so.
 */
package app.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allera.life.R;
import com.allera.life.widget.AppBar;
import e.f.b.callback.LoginCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements LoginCallback, AppBar.OnAppBarClickListener {

  /**
   * Filled only through attachViewModel; onDestroy detaches each entry.
   */
  public List<BaseViewModel> viewModels = new ArrayList<>();
  /**
   * Null until the first showLoading builds it, then reused.
   */
  public AlertDialog loadingDialog;

  public abstract View createContentView();
  public abstract void init();
  /**
   * A non-null bar is wired to this activity's back and function clicks and placed above the
   * content.
   */
  public AppBar getAppBar() {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    super.onCreate(savedInstanceState);
    // Runs before createContentView and init, so router-injected fields can already be read there.
    if (needsRouterInject()) {
      ARouter.getInstance().inject(this);
    }
    if (needsEventBus()) {
      EventBus.getDefault().register(this);
    }
    AppBar bar = getAppBar();
    if (bar != null) {
      // Stack the app bar above the content, which takes the remaining height.
      bar.setupClickListener(this);
      LinearLayout root = new LinearLayout(this);
      root.setOrientation(LinearLayout.VERTICAL);
      root.addView(bar);
      View contentView = createContentView();
      // Height 0 with weight 1 gives the content all the space left after the bar. A 1920 px root
      // with a 160 px bar leaves 1760 px.
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
      layoutParams.weight = 1;
      root.addView(contentView, layoutParams);
      setContentView(root);
    } else {
      setContentView(createContentView());
    }
    init();
    onReady();
  }

  public void onReady() {}

  @Override
  public void onDestroy() {
    Log.e("TAG", "onDestroy: " + getClass().getCanonicalName());
    detachViewModels();
    super.onDestroy();
    // The hook is read again here, so needsEventBus must return the same value it returned in
    // onCreate.
    if (needsEventBus()) {
      EventBus.getDefault().unregister(this);
    }
  }

  public boolean needsRouterInject() {
    return true;
  }

  public boolean needsEventBus() {
    return false;
  }

  public final void attachViewModel(BaseViewModel viewModel) {
    // Duplicates, judged by equals, are ignored, so a model is listed and attached only once.
    if (!viewModels.contains(viewModel)) {
      viewModels.add(viewModel);
      viewModel.attachView(this);
      Log.e("TAG", "attachView: ");
    }
  }

  public final void detachViewModels() {
    if (!viewModels.isEmpty()) {
      for (BaseViewModel viewModel : viewModels) {
        viewModel.detachView();
      }
    }
  }

  @Override
  public void onBackClick() {
    finish();
  }

  @Override
  public void onFuncClick() {}

  @Override
  public void hideLoading() {
    // Dismisses only an existing, showing dialog, and only while the activity is not destroyed.
    if (!isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void showLoading() {
    if (isFinishing()) return;
    if (loadingDialog == null) {
      // The transparent background and zero decor padding leave only the inflated loading layout
      // visible.
      loadingDialog = new AlertDialog.Builder(this, R.style.LoadingDialog).create();
      loadingDialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_loading, null));
      Window window = loadingDialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
      }
    }
    // A repeated call while the dialog is up does nothing.
    if (loadingDialog.isShowing()) return;
    loadingDialog.show();
  }

  @Override
  public void showToast(String msg) {
    Log.e("TAG", "showToast: " + msg);
    // Null or empty messages are logged but not shown.
    if (msg == null || msg.isEmpty()) return;
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }
}
