// Stand-in for the verifier holder of one of Play services ads' proto enums (shrunk name yj2): only the members this project's fragments call.
package unnamed;

public final class yj2 {
  /** The enum's verifier; which numbers the enum has is not known here, so it accepts every number. */
  public static final Uy3 a = number -> true;

  private yj2() {
  }
}
