/*
 * Checks that OnceCancelHandler passes on only the first cancellation it receives, whether it
 * comes through invoke or cancel. Later calls, with a cause or with null, do not reach the
 * callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;

public class OnceCancelHandlerTest {

    @Test
    public void onlyTheFirstCancelRunsTheCallback() {
        List<Object> causes = new ArrayList<>();
        OnceCancelHandler handler = new OnceCancelHandler(cause -> {
            causes.add(cause);
            return Unit.INSTANCE;
        });
        Throwable first = new IllegalStateException("first");
        // invoke runs the callback with this cause and returns Unit.
        assertSame(Unit.INSTANCE, handler.invoke(first));
        handler.cancel(new IllegalStateException("second"));
        handler.invoke(null);
        assertEquals(1, causes.size());
        assertSame(first, causes.get(0));
    }
}
