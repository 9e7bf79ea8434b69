/*
 * Lets a subclass handle only the start, end or repeat events of an Animation. Being abstract, it
 * must be subclassed before it can be used.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener whose methods do nothing, so a listener overrides only the ones it
 * needs.
 */
public abstract class AnimationStartEndAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
