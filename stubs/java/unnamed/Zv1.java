// Stand-in for WorkManager's WorkGenerationalId (shrunk name Zv1): only the members this project's fragments call.
package unnamed;

/** A work spec id with the generation of that spec. */
public final class Zv1 {
  private final String workSpecId;
  private final int generation;

  public Zv1(String workSpecId, int generation) {
    this.workSpecId = workSpecId;
    this.generation = generation;
  }

  /** The generation. */
  public int a() {
    return generation;
  }

  /** The work spec id. */
  public String b() {
    return workSpecId;
  }
}
