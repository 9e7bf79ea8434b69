package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor chosen by type, such as Executors.defaultType.
 */
public interface ExecutorType extends Executor {
}
