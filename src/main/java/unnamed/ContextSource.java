package unnamed;

/**
 * Gives the context an ad request runs in.
 */
public interface ContextSource {
}
