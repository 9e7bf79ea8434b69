package unnamed;

/**
 * The answer to a Play Integrity token check. No fields yet: no caller reads one.
 */
public class IntegrityResponse {
}
