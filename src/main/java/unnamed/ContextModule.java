/*
 * A module with one accessor for the application Context.
 */
package unnamed;

import android.content.Context;

/**
 * Provides the application context.
 */
public interface ContextModule {
    Context context();
}
