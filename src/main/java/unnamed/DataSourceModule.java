/*
 * A module with one accessor for the DataSource.
 */
package unnamed;

/**
 * Provides the DataSource.
 */
public interface DataSourceModule {
    DataSource dataSource();
}
