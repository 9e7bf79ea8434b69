package unnamed;

/**
 * A provider of the AdResponse.
 */
public interface SignalSource extends Provider2 {
    @Override
    AdResponse get();
}
