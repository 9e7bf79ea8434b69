/*
 * Holds the parent component, a context and a package name for the app-scoped graph. It stores
 * them as given and has no behaviour.
 */
package unnamed;

import android.content.Context;

/**
 * An AppSubcomponent for one context and app name.
 */
public final class AppSubcomponentImpl implements AppSubcomponent {
    public final ParentComponent parent;
    public final Context context;
    public final String packageName;

    /**
     * marker is unused; ContextBuilder passes null.
     */
    public AppSubcomponentImpl(ParentComponent parent, Context context, String packageName, BuilderMarker marker) {
        this.parent = parent;
        this.context = context;
        this.packageName = packageName;
    }
}
