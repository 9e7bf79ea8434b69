/*
 * Offers one null guard that fails fast with the type's canonical name, for example
 * "java.lang.String must be set" when type is String.class.
 */
package unnamed;

/**
 * Checks of generated component builders.
 */
public final class BuilderChecks {
    private BuilderChecks() {
    }

    /**
     * Throws IllegalStateException naming the type when a required value was never set.
     */
    public static void checkSet(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
