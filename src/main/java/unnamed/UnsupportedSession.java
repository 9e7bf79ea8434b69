/*
 * A SessionFactory whose create, register and release all throw UnsupportedOperationException, so
 * any use fails at once.
 */
package unnamed;

public final class UnsupportedSession implements SessionFactory {
  @Override
  public final Resource create(int i, int j) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void register(Callback callback) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void release() {
    throw new UnsupportedOperationException();
  }
}
