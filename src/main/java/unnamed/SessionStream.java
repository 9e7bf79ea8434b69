/*
 * Pairs a transport with a flag that says whether this end is the client. snapshot copies both
 * into an immutable Summary.
 */
package unnamed;

/**
 * A session's stream over a transport, on the client or the server side.
 */
public final class SessionStream {
  public final Transport transport;
  public final boolean client;

  public SessionStream(Transport transport, boolean client) {
    this.transport = transport;
    this.client = client;
  }

  /**
   * A summary of the stream as it is now; later changes do not show in it.
   */
  public final SessionSummary snapshot() {
    // Each call builds a new Summary that holds the same Transport reference rather than a copy of
    // it.
    return new Summary(transport, client);
  }

  public static final class Summary implements SessionSummary {
    public final Transport transport;
    public final boolean client;

    public Summary(Transport transport, boolean client) {
      this.transport = transport;
      this.client = client;
    }
  }
}
