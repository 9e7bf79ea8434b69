/*
 * p takes the result first and the name to store it under second.
 */
package unnamed;

/**
 * Stores a named oh3 result.
 */
public interface xh3 {
    void p(oh3 result, String name);
}
