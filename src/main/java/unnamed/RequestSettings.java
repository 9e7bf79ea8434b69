/*
 * One public, mutable flag, enabled, which is false until set.
 */
package unnamed;

/**
 * The settings of an ad request.
 */
public class RequestSettings {
    public boolean enabled;
}
