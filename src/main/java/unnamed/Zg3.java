/*
 * b() returns Object, so callers cast the result themselves.
 */
package unnamed;

/**
 * A results configuration: b() gives the result, c() its name.
 */
public interface Zg3 {
    Object b();

    String c();
}
