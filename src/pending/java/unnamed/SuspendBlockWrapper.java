package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendBlockWrapper extends SuspendTask {
    public final Function2 block;

    public SuspendBlockWrapper(Function2 function2) {
        this.block = function2;
    }

    @Override
    public Object runSuspend(CoroutineScopeLike coroutineScopeLike, Continuation continuation) {
        Object invoke = this.block.invoke(coroutineScopeLike, continuation);
        // Passes the suspended marker through so the caller suspends. Any other result is replaced
        // with Unit.
        if (invoke == CoroutineSingletons.getCoroutineSuspended()) {
            return invoke;
        }
        return Unit.INSTANCE;
    }
}
