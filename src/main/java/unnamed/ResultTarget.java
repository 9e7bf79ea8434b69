package unnamed;

/**
 * Where a ResultSink delivers its result once bound.
 */
public interface ResultTarget {
}
