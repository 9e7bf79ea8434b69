/*
 * A single default instance is created when the class loads, and getDefaultInstance always returns
 * that same object.
 */
package unnamed;

/**
 * The config sub-message of ProtoConfigMessage; an unset config reads as the default instance.
 */
public final class ConfigMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
