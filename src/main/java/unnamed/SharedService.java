package unnamed;

/**
 * The one shared service that ServiceHolder keeps.
 */
public final class SharedService {
}
