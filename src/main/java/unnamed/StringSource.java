/*
 * It has one abstract method, so a Java lambda can implement it.
 */
package unnamed;

/**
 * Supplies a string value, which may be null.
 */
public interface StringSource {
    String getValue();
}
