/*
 * Runs the logout request while showing the base class loading indicator and publishes TRUE
 * through loggedOut once the request succeeds. The indicator is hidden in onFinally, so it clears
 * after both success and failure.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import e.f.b.api.ApiRepository;
import e.f.b.api.BaseObserver;
import app.base.BaseViewModel;

public final class ActionViewModel extends BaseViewModel {
    
    public ActionViewModel() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> loggedOut = new MutableLiveData<>();
    
    @org.jetbrains.annotations.NotNull()
    public final MutableLiveData<java.lang.Boolean> getLoggedOut() {
        return loggedOut;
    }
    
    public final void logout() {
        showLoading();
        // Only success reports TRUE, and failure leaves loggedOut as it was. Nothing here ever
        // reports FALSE.
        ApiRepository.Companion.logout().subscribe(new BaseObserver<Object>() {
            @Override
            public void onFinally(Throwable e) {
                // The base observer's own finishing step runs before the indicator is hidden,
                // keeping the same order as the other view models.
                super.onFinally(e);
                ActionViewModel.this.hideLoading();
            }

            @Override
            public void onSuccess(Object data) {
                ActionViewModel.this.getLoggedOut().setValue(Boolean.TRUE);
            }
        });
    }
}
