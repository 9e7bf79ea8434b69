package unnamed;

/**
 * A JavaScript session of a JsEngine.
 */
public interface JsSession {
}
