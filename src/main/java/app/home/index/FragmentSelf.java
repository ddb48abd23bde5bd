/*
 * Wraps a fragment in a no-argument Kotlin function that returns that same fragment, so the
 * fragment can serve as an owner producer.
 */
package app.home.index;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSelf extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentSelf(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
