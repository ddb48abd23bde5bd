package app.home.index;

import androidx.fragment.app.Fragment;

import g.t.b.a;
import g.t.c.i_2;

/**
 * Returns the fragment passed in, used as the owner whose store is looked up.
 */
public final class FragmentSupplier extends i_2<Fragment> implements a<Fragment> {
    public final Fragment $this_viewModel;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override
    public final Fragment c() {
        return this.$this_viewModel;
    }
}
