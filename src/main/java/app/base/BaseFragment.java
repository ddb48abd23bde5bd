/*
 * Fragment base that runs initView, initListener and then loadData, when shouldLoadData allows it,
 * on the first onResume only. Back clicks from the app bar finish the host activity.
 */
package app.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.allera.life.widget.AppBar;
import app.util.ToastUtil;
import callback.Action;

public class BaseFragment extends Fragment implements AppBar.OnAppBarClickListener, Action {
  /**
   * Set after the first-resume setup. Resetting it to false makes the next resume repeat that
   * setup.
   */
  public boolean loaded;

  @Override
  public void onBackClick() {
    Activity activity = getActivity();
    if (activity != null) activity.finish();
  }

  @Override
  public void onFuncClick() {}

  public boolean shouldLoadData() {
    return true;
  }

  public void loadData() {}

  public void initView() {}

  public void initListener() {}

  @Override
  public void onResume() {
    super.onResume();
    // First-time setup runs only on the first resume.
    if (!loaded) {
      initView();
      initListener();
      if (shouldLoadData()) loadData();
      loaded = true;
    }
  }

  public final void showToast(String msg) {
    ToastUtil.instance.showToast(msg);
  }

  @Override
  public void run() {

  }
}
