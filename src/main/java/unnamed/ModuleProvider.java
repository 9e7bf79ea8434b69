/*
 * Hands out a new ModuleComponent on each call and keeps no reference to it.
 */
package unnamed;

public class ModuleProvider {
    public ModuleComponent createModuleComponent() {
        return new ModuleComponent();
    }
}
