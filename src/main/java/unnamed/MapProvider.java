/*
 * Narrows Supplier's get so that callers receive a Map without casting.
 */
package unnamed;

import java.util.Map;

/**
 * A provider whose value is a map.
 */
public interface MapProvider extends Supplier {
    @Override
    Map get();
}
