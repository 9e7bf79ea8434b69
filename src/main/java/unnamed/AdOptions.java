/*
 * The constructor stores both maps by reference. The raw Map types leave their key and value types
 * unchecked.
 */
package unnamed;

import java.util.Map;

/**
 * Ad options made of two maps, in the order MapPairProvider hands them over.
 */
public final class AdOptions {
    public final Map firstMap;
    public final Map secondMap;

    public AdOptions(Map firstMap, Map secondMap) {
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }
}
