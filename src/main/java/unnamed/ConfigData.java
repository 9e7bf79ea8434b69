package unnamed;

/**
 * The ads configuration a DataSource keeps.
 */
public interface ConfigData {
}
