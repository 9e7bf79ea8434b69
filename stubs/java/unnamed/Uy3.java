// Stand-in for Play services ads' repackaged protobuf EnumVerifier (shrunk name Uy3): only the members this project's fragments call.
package unnamed;

/** Tells whether a number belongs to an enum. */
public interface Uy3 {
  boolean isInRange(int number);
}
