/*
 * Immutable pair of a string key and an integer count.
 */
package unnamed;

public final class KeyCountPair implements KeyCount {
    public final int count;
    public final String key;

    public KeyCountPair(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
