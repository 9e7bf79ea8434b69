package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendBlockWrapper extends SuspendTask {
    public final Function2 block;

    public SuspendBlockWrapper(Function2 function2) {
        this.block = function2;
    }

    @Override
    public Object runSuspend(CoroutineScope coroutineScopeLike, Continuation continuation) {
        Object invoke = this.block.invoke(coroutineScopeLike, continuation);
        // Passes the suspended marker through so the caller suspends. Any other result is replaced
        // with Unit.
        if (invoke == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return invoke;
        }
        return Unit.INSTANCE;
    }
}
