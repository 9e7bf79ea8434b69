package unnamed;

/**
 * The state of an ad web view.
 */
public interface AdWebViewState {
}
