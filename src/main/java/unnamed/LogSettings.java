package unnamed;

/**
 * The settings a LogSink applies.
 */
public interface LogSettings {
}
