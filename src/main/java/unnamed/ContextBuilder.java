/*
 * Collects a Context and an app name, rejecting null at set time, then builds an
 * AppSubcomponentImpl from them and the parent component. build first passes each value to
 * BuilderChecks.checkSet.
 */
package unnamed;

import android.content.Context;

public final class ContextBuilder implements ComponentBuilder {
    public final ParentComponent module;
    public Context context;
    public String packageName;

    public ContextBuilder(ParentComponent module, BuilderMarker builder) {
        this.module = module;
    }

    @Override
    public final ComponentBuilder setContext(Context context) {
        // getClass() on a null argument throws NullPointerException, so a null context fails here
        // rather than at build.
        context.getClass();
        this.context = context;
        return this;
    }

    @Override
    public final ComponentBuilder setAppName(String packageName) {
        packageName.getClass();
        this.packageName = packageName;
        return this;
    }

    @Override
    public final AppSubcomponent build() {
        BuilderChecks.checkSet(this.context, Context.class);
        BuilderChecks.checkSet(this.packageName, String.class);
        return new AppSubcomponentImpl(this.module, this.context, this.packageName, null);
    }
}
