package unnamed;

/**
 * Names of config keys for code that reads them by constant. Each field's name in lower case is its
 * value, and ConfigManager checks on first use that every one is registered.
 */
public final class ConfigKeys {
}
