package unnamed;

/**
 * Callbacks of an ad web view.
 */
public interface AdWebViewCallbacks {
}
