/*
 * Gives Java code the Compose state helpers as static methods with the same arguments. They cover
 * collecting flows into State, derived state, snapshot lists and maps, mutable state with equality
 * policies, produceState, rememberUpdatedState and snapshotFlow.
 */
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
     * The $composer, $i and $changed arguments follow the Compose compiler's calling convention
     * and are passed through unchanged.
     */
    public static final State collectAsState(Flow $this$collectAsState, Object initialValue, CoroutineContext context, Composer $composer, int $i, int $changed) {
        return SnapshotStateKt.collectAsState($this$collectAsState, initialValue, context, $composer, $i, $changed);
    }
    /**
     * No initial value is taken: the StateFlow's current value serves as the first State value.
     */
    public static final State collectAsState(StateFlow $this$collectAsState, CoroutineContext context, Composer $composer, int $i, int $changed) {
        return SnapshotStateKt.collectAsState($this$collectAsState, context, $composer, $i, $changed);
    }

    public static final MutableVector derivedStateObservers() {
        return SnapshotStateKt.derivedStateObservers();
    }
    public static final State derivedStateOf(SnapshotMutationPolicy policy, Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(policy, calculation);
    }
    /**
     * Same as the two-argument form, with Compose's default policy.
     */
    public static final State derivedStateOf(Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    public static final SnapshotStateList mutableStateListOf() {
        return SnapshotStateKt.mutableStateListOf();
    }
    /**
     * The list starts with the given elements in order.
     */
    public static final SnapshotStateList mutableStateListOf(Object... elements) {
        return SnapshotStateKt.mutableStateListOf(elements);
    }
    public static final SnapshotStateMap mutableStateMapOf() {
        return SnapshotStateKt.mutableStateMapOf();
    }
    public static final MutableState mutableStateOf(Object value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
    /**
     * Kotlin's default-argument call of mutableStateOf: bit 2 of mask marks a missing policy, which
     * becomes structuralEqualityPolicy(); result is unused.
     */
    public static MutableState mutableStateOfDefault(Object value, SnapshotMutationPolicy policy, int mask, Object result) {
        // Mask 3 gives 3 & 2 = 2, so the structural policy replaces whatever was passed. Mask 1
        // gives 0, so the given policy is kept.
        return SnapshotStateKt.mutableStateOf(value, (mask & 2) != 0 ? SnapshotStateKt.structuralEqualityPolicy() : policy);
    }

    /**
     * Both keys and the producer are forwarded together with initialValue. This class does no
     * combining itself.
     */
    public static final State produceState(Object initialValue, Object key1, Object key2, Function2 producer, Composer $composer, int $i) {
        return SnapshotStateKt.produceState(initialValue, key1, key2, producer, $composer, $i);
    }
    /**
     * Values count as equal only when they are the same object.
     */
    public static final SnapshotMutationPolicy referentialEqualityPolicy() {
        return SnapshotStateKt.referentialEqualityPolicy();
    }
    /**
     * Every write counts as a change, even of an equal value.
     */
    public static final SnapshotMutationPolicy neverEqualPolicy() {
        return SnapshotStateKt.neverEqualPolicy();
    }

    /**
     * Returns remembered State whose value is set to newValue on each recomposition.
     */
    public static final State rememberUpdatedState(Object newValue, Composer $composer, int $changed) {
        return SnapshotStateKt.rememberUpdatedState(newValue, $composer, $changed);
    }

    /**
     * The Flow emits the block's result again whenever snapshot state it reads changes.
     */
    public static final Flow snapshotFlow(Function0 block) {
        return SnapshotStateKt.snapshotFlow(block);
    }
    /**
     * Values count as equal when equals() says so.
     */
    public static final SnapshotMutationPolicy structuralEqualityPolicy() {
        return SnapshotStateKt.structuralEqualityPolicy();
    }
}
