// Stand-in for the unidentified class (shrunk name DD0) whose default instance a composition local holds: only the members this project's fragments call.
package unnamed;

/** Built with its defaults by StoreFactory. */
public final class DD0 {
  public DD0() {}
}
