/*
 * getValue may give a different object on each call, so callers read it when they need it.
 */
package unnamed;

/**
 * A source whose current value is read on each getValue.
 */
public interface ValueSource {
    Object getValue();
}
