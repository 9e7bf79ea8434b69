package unnamed;

/**
 * A call run against a connected client that completes the given task source.
 */
public interface TaskRunner {
    void execute(Object client, Object taskSource);
}
