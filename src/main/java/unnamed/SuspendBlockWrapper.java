/*
 * Runs a Kotlin suspend block with the given scope and continuation; if the block suspends, the
 * suspension marker is passed up so the caller suspends too, otherwise its result is dropped and
 * Unit returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendBlockWrapper extends SuspendTask {
    public final Function2 block;

    public SuspendBlockWrapper(Function2 block) {
        this.block = block;
    }

    @Override
    public Object runSuspend(CoroutineScope scope, Continuation continuation) {
        Object result = this.block.invoke(scope, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
