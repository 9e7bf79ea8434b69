package unnamed;

/**
 * The primitives of one keyset (Tink's PrimitiveSet).
 */
public final class PrimitiveGroup {
}
