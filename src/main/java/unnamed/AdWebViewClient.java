package unnamed;

/**
 * The web view client of an ad web view.
 */
public class AdWebViewClient {
}
