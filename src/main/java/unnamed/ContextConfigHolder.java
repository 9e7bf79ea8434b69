/*
 * Pairs a Context with its ConfigData2 in two final fields.
 */
package unnamed;

import android.content.Context;

/**
 * A context together with its configuration.
 */
public final class ContextConfigHolder {
    public final Context context;
    public final ConfigData2 config;

    public ContextConfigHolder(Context context, ConfigData2 config) {
        this.context = context;
        this.config = config;
    }
}
