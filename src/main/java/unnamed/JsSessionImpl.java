/*
 * Adds an end() call to JsSession, which each subclass implements.
 */
package unnamed;

/**
 * The JsSession that can be ended.
 */
public abstract class JsSessionImpl implements JsSession {
    public abstract void end();
}
