package unnamed;

import kotlin.jvm.functions.Function0;

public interface SuspendRunner {

    /**
     * The result is an untyped Object that callers must cast.
     */
    Object execute(final Function0 threadTask, final ResumeHandle continuation);

    RunContext wrap(final RunContext dispatcher);
}
