// Stand-in for Play services' Preconditions (shrunk name jK0): only the members this project's fragments call.
package unnamed;

public final class jK0 {
  private jK0() {
  }

  /** checkArgument: throws IllegalArgumentException when the condition is false. */
  public static void a(boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException();
    }
  }

  /** checkNotEmpty: throws IllegalArgumentException for a null or empty string, else returns it. */
  public static String g(String value) {
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    return value;
  }
}
