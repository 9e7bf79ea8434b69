/*
 * Module interface that exposes a single ClientSupplier through get.
 */
package unnamed;

/**
 * Provides the ClientSupplier.
 */
public interface ClientSupplierModule {
    ClientSupplier get();
}
