/*
 * Holds a swappable global ServiceProvider that starts as an EmptyServiceProvider; volatile makes
 * any replacement visible across threads.
 */
package unnamed;

public abstract class DefaultProviderHolder {
  public static final ServiceProvider DEFAULT = new EmptyServiceProvider(null);
  public static volatile ServiceProvider instance = DEFAULT;

  public static ServiceProvider getInstance() {
    return instance;
  }
}
