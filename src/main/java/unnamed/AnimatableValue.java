/*
 * Pairs a parsed list of keyframes with the composition they belong to. The list is untyped and
 * kept exactly as given.
 */
package unnamed;

import java.util.List;

/**
 * An animated property's keyframes, in the order they were parsed.
 */
public final class AnimatableValue {
    public final LottieComposition composition;
    public final List keyframes;

    public AnimatableValue(LottieComposition composition, List keyframes) {
        this.composition = composition;
        this.keyframes = keyframes;
    }
}
