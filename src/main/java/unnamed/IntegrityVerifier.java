/*
 * Holds nothing but the LOG_TAG constant, so nothing here needs an instance.
 */
package unnamed;

/**
 * Play Integrity verdicts; SharedPreferenceManager logs the stored ones under this tag.
 */
public final class IntegrityVerifier {
  public static final String LOG_TAG = "IntegrityVerifier";
}
