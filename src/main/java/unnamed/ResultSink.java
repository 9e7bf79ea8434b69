/*
 * Its only operation attaches the sink to one ResultTarget.
 */
package unnamed;

/**
 * Holds a result until it is bound to a ResultTarget.
 */
public interface ResultSink {
    void bind(ResultTarget target);
}
