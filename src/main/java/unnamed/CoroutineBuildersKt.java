package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Static entry points that only forward to Compose runtime's SnapshotStateKt, where the behavior
 * lives.
 */
public abstract class CoroutineBuildersKt {
    /**
     * The composer, $i and $changed are passed through exactly as received. Callers must supply
     * the values their composition expects.
     */
    public static final State stateIn(Flow $this$stateIn, Object initialValue, CoroutineContext context, Composer $composer, int $i, int $changed) {
        return SnapshotStateKt.collectAsState($this$stateIn, initialValue, context, $composer, $i, $changed);
    }
    public static final State collectAsState(StateFlow $this$collectAsState, CoroutineContext context, Composer $composer, int $i, int $changed) {
        return SnapshotStateKt.collectAsState($this$collectAsState, context, $composer, $i, $changed);
    }

    public static final MutableVector createScope() {
        return SnapshotStateKt.derivedStateObservers();
    }
    public static final State createDerived(SnapshotMutationPolicy factory, Function0 lambda) {
        return SnapshotStateKt.derivedStateOf(factory, lambda);
    }
    public static final State createDerivedSimple(Function0 lambda) {
        return SnapshotStateKt.derivedStateOf(lambda);
    }

    public static final SnapshotStateList emptyHolder() {
        return SnapshotStateKt.mutableStateListOf();
    }
    public static final SnapshotStateList holderOf(Object... defaults) {
        return SnapshotStateKt.mutableStateListOf(defaults);
    }
    public static final SnapshotStateMap listHolder() {
        return SnapshotStateKt.mutableStateMapOf();
    }
    public static final MutableState stateOf(Object value, SnapshotMutationPolicy factory) {
        return SnapshotStateKt.mutableStateOf(value, factory);
    }
    /**
     * Kotlin's default-argument call of mutableStateOf: bit 2 of mask marks a missing factory, which
     * becomes structuralEqualityPolicy(); result is unused.
     */
    public static MutableState stateOfDefault(Object value, SnapshotMutationPolicy factory, int mask, Object result) {
        return SnapshotStateKt.mutableStateOf(value, (mask & 2) != 0 ? SnapshotStateKt.structuralEqualityPolicy() : factory);
    }

    /**
     * Both source states and the block are forwarded together with defaultValue. This class does
     * no combining itself.
     */
    public static final State derivedState(Object defaultValue, Object state1, Object state2, Function2 block, Composer $composer, int $i) {
        return SnapshotStateKt.produceState(defaultValue, state1, state2, block, $composer, $i);
    }
    public static final SnapshotMutationPolicy createFactory() {
        return SnapshotStateKt.referentialEqualityPolicy();
    }
    public static final SnapshotMutationPolicy createFactoryWithParent() {
        return SnapshotStateKt.neverEqualPolicy();
    }

    public static final State rememberState(Object initialValue, Composer $composer, int $changed) {
        return SnapshotStateKt.rememberUpdatedState(initialValue, $composer, $changed);
    }

    public static final Flow createFlowState(Function0 lambda) {
        return SnapshotStateKt.snapshotFlow(lambda);
    }
    public static final SnapshotMutationPolicy createDefaultFactory() {
        return SnapshotStateKt.structuralEqualityPolicy();
    }
}
