package unnamed;

/**
 * A provider of the OptionalValue.
 */
public interface OptionalSource extends Provider2 {
    @Override
    OptionalValue get();
}
