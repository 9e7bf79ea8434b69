// Stand-in for Play services ads' internal client zzay (the holder of the ads flags): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdFlag;

public final class zzay {
    private static final Flags FLAGS = new Flags();

    private zzay() {
    }

    /** The flag values. */
    public static Flags zzc() {
        return FLAGS;
    }

    public static final class Flags {
        public final Map<String, Object> overrides = new ConcurrentHashMap<>();

        /** The flag's value: its override when one is set, else its default. */
        public Object get(AdFlag flag) {
            Object value = overrides.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }

        /** get under the app's shrunk name. */
        public Object b(AdFlag flag) {
            return get(flag);
        }
    }
}
