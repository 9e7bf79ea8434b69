/*
 * Three-class key for map lookups that can be refilled in place, so one instance serves many
 * lookups.
 */
package unnamed;

import java.util.Objects;

/**
 * A map key made of three classes (Glide's MultiClassKey); it can be reset and reused. Two keys
 * are equal when their classes are equal in order.
 */
public final class ClassTripleKey {
    public Class first;
    public Class second;
    public Class third;

    public ClassTripleKey(Class first, Class second, Class third) {
        set(first, second, third);
    }

    /**
     * Changing the classes changes equals and hashCode, so a key must not be changed while it is
     * stored in a hash map.
     */
    public void set(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassTripleKey)) {
            return false;
        }
        ClassTripleKey other = (ClassTripleKey) o;
        // Objects.equals accepts nulls, so a key with a null class equals another key that has
        // null in the same place.
        return Objects.equals(first, other.first) && Objects.equals(second, other.second)
                && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
