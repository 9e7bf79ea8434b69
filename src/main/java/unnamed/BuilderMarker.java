/*
 * Has only a private constructor, so code outside it can never create one.
 */
package unnamed;

/**
 * Marks a constructor as one only the generated builder calls; never instantiated.
 */
public final class BuilderMarker {
    private BuilderMarker() {
    }
}
