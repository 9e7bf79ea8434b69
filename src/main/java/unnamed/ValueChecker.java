package unnamed;

/**
 * Checks whether an int value is accepted.
 */
public interface ValueChecker {
  /**
   * Checks if a value is valid.
   *
   * @param value the value to check.
   * @return whether the value is valid.
   */
  boolean isValidValue(int value);
}
