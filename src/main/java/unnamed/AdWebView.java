package unnamed;

/**
 * The web view an ad is shown in.
 */
public interface AdWebView {
}
