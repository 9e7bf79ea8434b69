/*
 * A TransitionSet preset for shared views. It is fully built in the constructor, so it needs no
 * further setup before use as an enter or return transition.
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

/**
 * Moves a shared view from its place on one screen to its place on the next: bounds, transform and
 * image matrix change together.
 */
public class SharedElementTransition extends TransitionSet {
    public SharedElementTransition() {
        // ORDERING_TOGETHER starts all three at once; sequential ordering would finish moving the
        // bounds before the image matrix began to change.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
