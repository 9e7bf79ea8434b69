package unnamed;

/**
 * Fields a LogSink carries on every message it logs.
 */
public interface LoggerFields {
}
