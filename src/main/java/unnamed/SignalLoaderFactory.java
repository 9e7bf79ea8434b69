package unnamed;

/**
 * A provider of the SignalLoader.
 */
public interface SignalLoaderFactory extends Provider2 {
    @Override
    SignalLoader get();
}
