package unnamed;

/**
 * The URL an ad web view loads and where it came from.
 */
public final class WebViewUrlInfo {
}
