package unnamed;

/**
 * A provider of the ContextSource.
 */
public interface ContextHolder extends Provider2 {
    @Override
    ContextSource get();
}
