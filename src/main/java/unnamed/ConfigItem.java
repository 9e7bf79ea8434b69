/*
 * Keeps one mutable value with its key and two flags. The constructor is private, so items are
 * made only through local or remote, which differ only in remoteEnabled.
 */
package unnamed;

/**
 * One typed config value. The type is fixed by the default value, and a new value of another type
 * is refused with a ClassCastException.
 */
public final class ConfigItem {
  public final String key;
  public final Class type;
  public final boolean mustOverride;
  public final boolean remoteEnabled;
  private Object value;

  private ConfigItem(String key, Object value, boolean mustOverride, boolean remoteEnabled) {
    this.key = key;
    // The type is the default's runtime class, so a null default throws NullPointerException here,
    // and an Integer default makes a later Long value fail in setValue.
    this.type = value.getClass();
    this.value = value;
    this.mustOverride = mustOverride;
    this.remoteEnabled = remoteEnabled;
  }

  /**
   * A value the remote config never changes.
   */
  public static ConfigItem local(String key, Object value, boolean mustOverride) {
    return new ConfigItem(key, value, mustOverride, false);
  }

  public static ConfigItem remote(String key, Object value, boolean mustOverride) {
    return new ConfigItem(key, value, mustOverride, true);
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    // Class.cast accepts the exact type, any subclass of it, and null, so setValue(null) stores
    // null without an error.
    this.value = type.cast(value);
  }
}
