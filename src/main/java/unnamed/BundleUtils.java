/*
 * Reads a typed value from a Bundle with a fallback, and writes one value under the key "value"
 * using putDouble, putLong or a string.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleUtils {

    public static Object getValueOrDefault(Bundle bundle, String key, Class<?> type, Object def) {
        Object val = bundle.get(key);
        // A missing key and a stored null both give def.
        if (val == null) {
            return def;
        }
        // Subclasses pass, so asking for Number accepts a stored Long; a stored String asked for
        // as Long throws.
        if (!type.isAssignableFrom(val.getClass())) {
            throw new IllegalStateException(
                    String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                            key, type.getCanonicalName(), val.getClass().getCanonicalName()));
        }
        return val;
    }

    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }
}
