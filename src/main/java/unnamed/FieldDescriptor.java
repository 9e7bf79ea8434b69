/*
 * Created only through of, which makes a new object on each call. Since equals is not overridden,
 * two descriptors with the same name are distinct.
 */
package unnamed;

/**
 * Names one field of an encoded object; the name is the field's key in the output.
 */
public final class FieldDescriptor {
    public final String name;

    private FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }
}
