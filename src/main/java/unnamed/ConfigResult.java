/*
 * Holds one ConfigData2 reference in a final field.
 */
package unnamed;

/**
 * The result ResultSupplier builds from a ConfigData2.
 */
public final class ConfigResult {
    public final ConfigData2 config;

    public ConfigResult(ConfigData2 config) {
        this.config = config;
    }
}
