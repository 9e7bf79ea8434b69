package unnamed;

/**
 * Sink interface for log messages.
 *
 */
public interface LogSink {

    /**
     * Log a message with an optional cause and extra context.
     *
     * @param message the message
     * @param cause an optional cause
     */
    public void logWithContext(String tag, String message, Throwable cause, LogContext ctx);


    /**
     * Log an error message.
     *
     * @param message the error message
     * @param cause an optional cause
     */
    public void logError(String tag, String message, Throwable cause);

    /**
     * Logs a plain message with no cause or extra context.
     */
    void log(String tag, String message);

    /**
     * Returns the settings this sink applies.
     */
    LogSettings getSettings();


    /**
     * Returns a sink that carries the given logger fields.
     */
    public LogSink withTag(LoggerFields fields);
}
