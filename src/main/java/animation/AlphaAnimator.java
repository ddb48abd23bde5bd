package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import g.t.c.f_2;
import g.t.c.h_2;

/**
 * Change alpha animator
 */
public final class AlphaAnimator implements AnimatorFactory {
    /**
     * Alpha the view starts from; the animation always ends fully opaque at 1.
     */
    public final float startAlpha;

    @Override
    public Animator[] createAnimators(View view) {
        h_2.f(view, "view");
        // Fades from startAlpha to 1 over 300 ms at constant speed, e.g. 0 to 1 gives 0.5 at 150
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        h_2.b(animator, "animator");
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }

    public AlphaAnimator(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    // Default-argument constructor: bit 0 of mask selects the default start alpha of 0
    public AlphaAnimator(float startAlpha, int mask, f_2 marker) {
        this((mask & 1) != 0 ? 0f : startAlpha);
    }

}
