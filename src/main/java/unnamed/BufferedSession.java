/*
 * Wraps a SessionStream with a pending list, a lock object exposed to callers, and a generation
 * counter; getSummary delegates to the stream's snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BufferedSession implements SessionSource {
  public final SessionStream stream;
  public final List pending;
  public final Object lock;

  public int generation;
  public boolean closed;

  public BufferedSession(
      Transport tran,
      boolean client) {
    this.stream = new SessionStream(tran, client);
    this.pending = new ArrayList<>();
    this.lock = new Object();
  }

  /**
   * Starts a new generation: records its number, marks the session open again and drops every
   * pending entry.
   */
  public final void reset(int generation) {
    this.generation = generation;
    this.closed = false;
    this.pending.clear();
  }

  @Override
  public final SessionSummary getSummary() {
    return stream.snapshot();
  }

  @Override
  public final Object getLockObject() {
    return lock;
  }
}
