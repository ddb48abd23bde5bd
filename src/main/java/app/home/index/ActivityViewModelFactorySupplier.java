package app.home.index;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import c.r.y;

import g.t.b.a;
import g.t.c.h_2;
import g.t.c.i_2;

/**
 * Supplies the host activity's default factory, paired with the activity-scoped store.
 */
public final class ActivityViewModelFactorySupplier extends i_2<y.b_2> implements a<y.b_2> {
    public final Fragment $ownerProducer;

    public ActivityViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.$ownerProducer = fragment;
    }

    @Override
    public final y.b_2 c() {
        // Throws if the fragment is not attached to an activity.
        ComponentActivity requireActivity = this.$ownerProducer.requireActivity();
        h_2.d(requireActivity, "requireActivity()");
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
