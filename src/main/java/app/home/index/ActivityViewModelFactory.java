/*
 * Supplies the host activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument Kotlin function. The fragment must be attached when invoke runs, because
 * requireActivity throws IllegalStateException otherwise.
 */
package app.home.index;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ActivityViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity requireActivity = fragment.requireActivity();
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
