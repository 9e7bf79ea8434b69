package unnamed;

public final class ResultSupplier implements Supplier {
  public final Provider2 source;

  public ResultSupplier(Provider2 source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    ConfigData2 config = ((ConfigProvider) source).get();
    return new ConfigResult(config);
  }
}
