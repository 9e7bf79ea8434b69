package unnamed;

/**
 * Told when an ad overlay opens or closes.
 */
public interface OverlayListener {
}
