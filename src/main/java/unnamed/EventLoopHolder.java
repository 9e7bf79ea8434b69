/*
 * A singleton whose ThreadLocal creates a loop lazily on a thread's first getEventLoop call, then
 * returns that same loop on later calls from the same thread.
 */
package unnamed;

/**
 * Gives each thread its own UnconfinedEventLoop (kotlinx.coroutines' ThreadLocalEventLoop).
 */
public final class EventLoopHolder {
    public static final EventLoopHolder INSTANCE = new EventLoopHolder();

    private final ThreadLocal<UnconfinedEventLoop> loops = new ThreadLocal<UnconfinedEventLoop>() {
        @Override
        protected UnconfinedEventLoop initialValue() {
            return new UnconfinedEventLoop();
        }
    };

    private EventLoopHolder() {
    }

    public UnconfinedEventLoop getEventLoop() {
        return loops.get();
    }
}
