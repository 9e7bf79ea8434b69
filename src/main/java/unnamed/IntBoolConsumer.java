package unnamed;

import androidx.media3.common.util.ListenerSet;

/**
 * Passes a stored {@code int} and {@code boolean} to the {@link IntBoolReceiver} it is applied to.
 */
public final class IntBoolConsumer implements ListenerSet.Event {
  /**
   * Both values are fixed at construction and passed unchanged on every invoke.
   */
  public final int value;
  public final boolean flag;

  public IntBoolConsumer(int value, boolean flag) {
    this.value = value;
    this.flag = flag;
  }

  @Override
  public final void invoke(Object target) {
    ((IntBoolReceiver) target).receive(value, flag);
  }
}
