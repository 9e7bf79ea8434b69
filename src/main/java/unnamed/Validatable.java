/*
 * Lets an object report whether it passes its own validity check.
 */
package unnamed;

public interface Validatable {
    boolean isValid();
}
