package app.home.index;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import c.r.z;

import g.t.b.a;
import g.t.c.h_2;
import g.t.c.i_2;

/**
 * Supplies the host activity's view model store, so view models taken from it are shared by all
 * fragments of that activity.
 */
public final class ActivityViewModelStoreSupplier extends i_2<z> implements a<z> {
    public final Fragment $ownerProducer;

    public ActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.$ownerProducer = fragment;
    }

    @Override
    public final z c() {
        // requireActivity throws if the fragment is not attached, so call only while attached.
        ComponentActivity requireActivity = this.$ownerProducer.requireActivity();
        h_2.d(requireActivity, "requireActivity()");
        z viewModelStore = requireActivity.getViewModelStore();
        h_2.d(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
