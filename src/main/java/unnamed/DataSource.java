package unnamed;

/**
 * A source of stored data.
 */
public interface DataSource {
    /**
     * Loads the stored data.
     */
    Object load();

    /**
     * The stored configuration.
     */
    ConfigData getData();
}
