package unnamed;

/**
 * Resource identifiers for animation definitions.
 */
public abstract class AnimationResources {

    /** Slide-up animation resource id. */
    public static final int slide_up = 2130772030;
}
