/*
 * Combines a PrimitiveGroup into one object and reports two associated classes.
 */
package unnamed;

/**
 * Turns a group of key primitives into one primitive (Tink's PrimitiveWrapper).
 */
public interface PrimitiveAdapter {
    Object createReader(PrimitiveGroup group);

    Class getMessageClass();

    Class getBuilderClass();
}
