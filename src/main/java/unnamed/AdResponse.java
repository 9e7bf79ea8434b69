package unnamed;

/**
 * The response an ad request got.
 */
public interface AdResponse {
}
