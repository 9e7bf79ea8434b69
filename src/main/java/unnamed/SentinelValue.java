/*
 * Does not override equals or hashCode, so two markers with the same symbol stay distinct; a
 * symbol "X" prints as "<X>".
 */
package unnamed;

/**
 * A unique marker object, compared by identity (kotlinx.coroutines' Symbol).
 */
public final class SentinelValue {
    public final String symbol;

    public SentinelValue(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
