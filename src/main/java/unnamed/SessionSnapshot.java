/*
 * Holds a session summary together with the attempt number and timestamp it belongs to; all three
 * fields are final.
 */
package unnamed;

public final class SessionSnapshot {
  public final SessionSummary request;
  public final int attempt;
  public final long timestamp;

  public SessionSnapshot(SessionSummary request, int attempt, long timestamp) {
    this.request = request;
    this.attempt = attempt;
    this.timestamp = timestamp;
  }
}
