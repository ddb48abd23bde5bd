/*
 * Loads the home index data and publishes it, with a success flag, through LiveData. On success it
 * also seeds the saved dept in AppPrefs from the response, but only when none is stored, so a
 * stored dept is not overwritten by this path. Loading is shown before the request and hidden in
 * onFinally.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import e.f.b.api.ApiClient;
import e.f.b.api.BaseObserver;
import e.f.b.api.SchedulerTransformer;
import app.base.BaseViewModel;
import app.util.AppPrefs;

import com.allera.life.model.AreaModel;
import com.allera.life.model.IndexModel;

import org.jetbrains.annotations.Nullable;

public final class HomeViewModel extends BaseViewModel {
    public MutableLiveData<IndexModel> indexData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadState = new MutableLiveData<>();

    public final MutableLiveData<IndexModel> getIndexData() {
        return indexData;
    }

    public final MutableLiveData<Boolean> getLoadState() {
        return loadState;
    }
    public final void loadIndex(){
        showLoading();
        SchedulerTransformer.Companion.apply(
            ApiClient.Companion.getService().getIndex(10)
        ).subscribe(new BaseObserver<IndexModel>(false){
            @Override
            public void onSuccess(@Nullable IndexModel data) {
                getLoadState().setValue(true);
                // data is published even when null, so observers of indexData can receive null.
                getIndexData().setValue(data);
                // 本地尚未保存区域时，使用首页返回的区域
                CharSequence savedDept = AppPrefs.instance.getDept();
                // A null or empty saved value both count as not saved.
                if (savedDept == null || savedDept.length() == 0) {
                    Integer deptId = null;
                    if (data != null) {
                        AreaModel dept = data.getDept();
                        if (dept != null) {
                            deptId = dept.getDeptId();
                        }
                    }

                    // deptId is non-null only when data and its dept are both non-null, so
                    // data.getDept() below is reached with a dept present. The id is stored as its
                    // decimal string; for example, 12 is stored as "12".
                    if (deptId != null) {
                        AreaModel dept = data.getDept();
                        String value = "";
                        if (dept != null) {
                            Integer id = dept.getDeptId();
                            if (id != null) {
                                String text = id.toString();
                                if (text != null) {
                                    value = text;
                                }
                            }
                        }

                        AppPrefs.instance.setDept(value);
                    }

                }
            }

            @Override
            public void onFailure(int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.onFailure(code, msg, throwable);
                // false marks a failed load; in onSuccess it is set to true before anything else
                // runs.
                getLoadState().setValue(false);
            }

            @Override
            public void onFinally(@Nullable Throwable throwable) {
                super.onFinally(throwable);
                hideLoading();
            }
        });
    }
}
