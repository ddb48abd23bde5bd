/*
 * Fades a view in for the adapter animation hook by animating its alpha from a chosen start value
 * up to fully opaque.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Change alpha animator
 */
public final class AlphaAnimator implements BaseAnimation {
    public final float startAlpha;

    @Override
    public Animator[] animators(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Targets the view's "alpha" property by name, going from startAlpha to 1 (opaque).
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        Intrinsics.checkNotNullExpressionValue(animator, "animator");
        // Runs at a constant rate for 300 milliseconds.
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }

    public AlphaAnimator(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    // Default-argument constructor: bit 0 of mask selects the default start alpha of 0
    public AlphaAnimator(float startAlpha, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0f : startAlpha);
    }

}
