package unnamed;

/**
 * Configuration data handed out by a ConfigProvider.
 */
public interface ConfigData2 {
}
