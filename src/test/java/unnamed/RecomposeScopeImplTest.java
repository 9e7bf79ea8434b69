package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class RecomposeScopeImplTest {
    /** Records the instances the scope asks to stop observing. */
    private static final class RecordingComposition extends CompositionImpl {
        final List<Object> removed = new ArrayList<>();

        @Override public void removeObservation(Object instance, RecomposeScopeImpl scope) { removed.add(instance); }
        @Override public void removeMessageObservation(SchemaMessage<?> state) {}
        @Override public boolean getHasInvalidations() { return false; }
        @Override public boolean isDisposed() { return false; }
        @Override public void dispose() {}
        @Override public void setContent(Function2<? super Composer, ? super Integer, Unit> content) {}
    }

    /** A read counts as already recorded only when it repeats under the current token. */
    @Test
    public void recordReadMatchesTheCurrentToken() {
        RecomposeScopeImpl scope = new RecomposeScopeImpl(null);
        Object a = new Object();
        scope.updateIndex(3);
        assertFalse(scope.recordRead(a));
        assertTrue(scope.recordRead(a));
        scope.updateIndex(5);
        assertFalse(scope.recordRead(a));
        assertTrue(scope.recordRead(a));
    }

    /** Tokens [3, 5, 3] with token 3 drop the middle instance and keep the other two. */
    @Test
    public void instanceInvalidationDropsOtherTokens() {
        RecomposeScopeImpl scope = new RecomposeScopeImpl(null);
        Object a = new Object();
        Object b = new Object();
        Object c = new Object();
        scope.updateIndex(3);
        scope.recordRead(a);
        scope.updateIndex(5);
        scope.recordRead(b);
        scope.updateIndex(3);
        scope.recordRead(c);

        Function1<Composition, Unit> drop = scope.requestInstanceInvalidation(3);
        assertNotNull(drop);
        RecordingComposition composition = new RecordingComposition();
        drop.invoke(composition);
        assertEquals(Arrays.asList(b), composition.removed);
        assertNull(scope.requestInstanceInvalidation(3));
        assertTrue(scope.recordRead(a));
        assertTrue(scope.recordRead(c));

        scope.updateIndex(5);
        scope.recordRead(a);
        scope.markSkipped();
        assertNull(scope.requestInstanceInvalidation(3));
    }
}
