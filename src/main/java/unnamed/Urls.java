/*
 * Both paths begin with a slash, so they follow the site URL directly.
 */
package unnamed;

/**
 * Paths of the site's pages, appended to site_url.
 */
public final class Urls {
  public static final String PRIVACY_POLICY = "/privacy";
  public static final String FAQ = "/faq";
}
