// Stand-in for WorkManager's SystemIdInfo (shrunk name be1): only the members this project's fragments call.
package unnamed;

/** The system id (job or alarm id) given to one generation of a work spec. */
public final class be1 {
  public final String workSpecId;
  public final int generation;
  public final int systemId;

  public be1(String workSpecId, int generation, int systemId) {
    this.workSpecId = workSpecId;
    this.generation = generation;
    this.systemId = systemId;
  }
}
