package unnamed;

/**
 * Extra context a LogSink may log along with a message.
 */
public interface LogContext {
}
