/*
 * Checks configForShareIn, which turns an upstream flow and a replay count into a FlowConfig of
 * source, buffer capacity and overflow policy for sharing. A plain flow stays the source. A
 * buffered or conflated flow is unwrapped to the flow below it, and its channel settings decide
 * the buffer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

public class FlowBuildersKtTest {
    private static final Flow<Integer> FLOW = FlowKt.flowOf(1);

    /** A plain flow gets the buffer that tops replay up to the default capacity of 64, or none. */
    @Test
    public void plainFlowTopsReplayUpTo64() {
        FlowConfig<Integer> config = FlowBuildersKtKt.configForShareIn(FLOW, 1);
        assertSame(FLOW, config.getSource());
        // Replay 1 leaves 64 - 1 = 63 slots; replay 100 exceeds 64, so there is no extra buffer.
        assertEquals(63, config.getCapacity());
        assertEquals(BufferOverflow.SUSPEND, config.getOnBufferOverflow());
        assertEquals(0, FlowBuildersKtKt.configForShareIn(FLOW, 100).getCapacity());
    }

    /**
     * A buffered upstream is shared without its channel: an explicit size wins; a zero size with
     * suspension gives no buffer; without suspension, one slot only when nothing is replayed.
     */
    @Test
    public void bufferedUpstreamSetsTheBuffer() {
        FlowConfig<Integer> sized = FlowBuildersKtKt.configForShareIn(FlowKt.buffer(FLOW, 10, BufferOverflow.SUSPEND), 1);
        assertSame(FLOW, sized.getSource());
        assertEquals(10, sized.getCapacity());
        // A size of -2 falls back to the same 63 slots as a plain flow.
        assertEquals(63, FlowBuildersKtKt.configForShareIn(FlowKt.buffer(FLOW, -2, BufferOverflow.SUSPEND), 1).getCapacity());
        assertEquals(0, FlowBuildersKtKt.configForShareIn(FlowKt.buffer(FLOW, 0, BufferOverflow.SUSPEND), 1).getCapacity());

        FlowConfig<Integer> conflated = FlowBuildersKtKt.configForShareIn(FlowKt.conflate(FLOW), 0);
        // conflate gives one slot that drops the oldest value when nothing is replayed; with
        // replay 2 the capacity is 0.
        assertEquals(1, conflated.getCapacity());
        assertEquals(BufferOverflow.DROP_OLDEST, conflated.getOnBufferOverflow());
        assertEquals(0, FlowBuildersKtKt.configForShareIn(FlowKt.conflate(FLOW), 2).getCapacity());
    }
}
