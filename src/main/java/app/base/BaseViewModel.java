/*
 * Relays loading and toast requests to the attached LoginCallback. BaseActivity attaches itself
 * through attachViewModel and detaches in onDestroy.
 */
package app.base;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import e.f.b.callback.LoginCallback;

/**
 * Holds the attached screen, and every call does nothing while none is attached.
 */
public class BaseViewModel extends ViewModel {
    /**
     * Attaching again replaces the previous view; it does not add a second one.
     */
    public LoginCallback view;

    public final void attachView(LoginCallback iView) {
        view = iView;
    }

    public final void detachView() {
        view = null;
    }

    public final void hideLoading() {
        if (view != null) view.hideLoading();
    }

    public final void showLoading() {
        if (view != null) view.showLoading();
    }

    public final void showToast(String msg) {
        Log.e("TAG", "vm showToast: " + msg + "--" + view);
        if (view != null) view.showToast(msg);
    }
}
