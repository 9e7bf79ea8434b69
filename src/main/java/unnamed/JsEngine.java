package unnamed;

/**
 * The JavaScript engine that runs ad sessions.
 */
public interface JsEngine {
}
