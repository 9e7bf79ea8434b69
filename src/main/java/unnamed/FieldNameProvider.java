package unnamed;

import java.lang.reflect.Field;

/**
 * Supplies a name for a class field.
 */
public interface FieldNameProvider {

    /**
     * Describe the name for the field.
     *
     * @param field the field to be named.
     *
     * @return name that describes the field.
     */
    String describeField(Field field);
}
