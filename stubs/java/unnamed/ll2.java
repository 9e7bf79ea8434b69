// Stand-in for Play services ads' flag registry (shrunk name ll2): only the members this project's fragments call.
package unnamed;

public final class ll2 {
  /** Gates the ads cache service; off unless set. */
  public static final AdFlag B1 = AdFlag.ofBoolean("ads:cache_service:enabled", false);

  private ll2() {}
}
