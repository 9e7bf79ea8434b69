/*
 * Narrows Supplier's get, through a covariant override, so that it returns ConfigData2.
 */
package unnamed;

/**
 * A provider whose value is a ConfigData2.
 */
public interface ConfigProvider extends Supplier {
    @Override
    ConfigData2 get();
}
