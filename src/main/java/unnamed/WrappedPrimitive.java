/*
 * Both fields are final references set once by the constructor.
 */
package unnamed;

/**
 * A PrimitiveGroup used as a single primitive, with optional monitoring data.
 */
public final class WrappedPrimitive implements KeyPrimitive {
    public final PrimitiveGroup group;
    public final Object monitoring;

    public WrappedPrimitive(PrimitiveGroup group, Object monitoring) {
        this.group = group;
        this.monitoring = monitoring;
    }
}
