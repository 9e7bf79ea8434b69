/*
 * Maps each store to a suffix that is appended to config keys. With GOOGLE_PLAY's empty suffix, a
 * key such as "limit" plus "" stays "limit".
 */
package unnamed;

/**
 * The store the app is published in. Its suffix selects market-specific remote config keys
 * (key + suffix); Google Play uses the plain keys.
 */
public enum AppMarket {
  GOOGLE_PLAY("");

  private final String configSuffix;

  AppMarket(String configSuffix) {
    this.configSuffix = configSuffix;
  }

  public String getConfigSuffix() {
    return configSuffix;
  }
}
