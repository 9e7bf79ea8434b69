/*
 * getService returns Object, so callers must cast it to the type they expect.
 */
package unnamed;

/**
 * A client bound to a remote service.
 */
public interface ServiceClient {
    Object getService();
}
