/*
 * An identity function over float that returns its argument unchanged.
 */
package unnamed;

/**
 * Dp values as their raw float (Compose's Dp is a value class over a float).
 */
public final class DpConverter {
    /**
     * The constructor is private, so only the static method is used.
     */
    private DpConverter() {
    }

    public static float getFloat(float value) {
        return value;
    }
}
