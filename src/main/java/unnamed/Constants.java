/*
 * Shared constants: one path string and the load states of a paged list.
 */
package unnamed;

public final class Constants {
  public static final String TERMS_OF_SERVICE_PATH = "/terms";

  /**
   * States a paged list screen moves through while loading.
   */
  public enum LoadState {
    LOADING, LOADED, EMPTY_RESPONSE, NO_INTERNET, ERROR
  }
}
