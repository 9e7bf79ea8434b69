/*
 * A fluent builder: each setter returns the builder so the calls chain, and build ends the chain.
 */
package unnamed;

import android.content.Context;

/**
 * Builds an AppSubcomponent once its context and app name are set.
 */
public interface ComponentBuilder {
    ComponentBuilder setContext(Context context);

    ComponentBuilder setAppName(String packageName);

    AppSubcomponent build();
}
