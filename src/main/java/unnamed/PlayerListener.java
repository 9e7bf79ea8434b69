package unnamed;

/**
 * Listens to a MediaPlayerBase.
 */
public interface PlayerListener {
}
