package unnamed;

/**
 * A provider of the SignalResult.
 */
public interface Signaler extends Provider2 {
    @Override
    SignalResult get();
}
