/*
 * Builds a new ConfigResult on each get, wrapping what the source returns once cast to
 * ConfigProvider.
 */
package unnamed;

import javax.inject.Provider;

public final class ResultSupplier implements Supplier {
  public final Provider source;

  public ResultSupplier(Provider source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    ConfigData2 config = ((ConfigProvider) source).get();
    return new ConfigResult(config);
  }
}
