/*
 * The three factories differ only in boxing: ofLong stores a Long, ofInt an Integer and ofBoolean
 * a Boolean. That choice decides the cast a caller of getValue needs. getValue passes the flag
 * object itself, not just its key, to zzay.zzc().get.
 */
package unnamed;

/**
 * An ads flag: a "gads:" key and the value used when nothing overrides it.
 */
public final class AdFlag {
    public final String key;
    public final Object defaultValue;

    public AdFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static AdFlag ofLong(String key, long defaultValue) {
        return new AdFlag(key, defaultValue);
    }

    public static AdFlag ofInt(String key, int defaultValue) {
        return new AdFlag(key, defaultValue);
    }

    public static AdFlag ofBoolean(String key, boolean defaultValue) {
        return new AdFlag(key, defaultValue);
    }

    /**
     * The flag's value, read from the ads flags.
     */
    public Object getValue() {
        return com.google.android.gms.ads.internal.client.zzay.zzc().get(this);
    }
}
