package unnamed;

/**
 * Creates the tasks a ScheduledService schedules.
 */
public interface TaskFactory {
    /**
     * Hands a finished event span over to be reported.
     */
    void submit(EventSpan span);
}
