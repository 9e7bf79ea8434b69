package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Static entry points that only forward to helper classes. The behavior lives in FlowStateHelper,
 * StateFactoryImpl, StateValueHelper, StateDerivedHelper and SnapshotFactoryHelper.
 */
public abstract class CoroutineBuildersKt {
    /**
     * The composer, $i and $changed are passed through exactly as received. Callers must supply
     * the values their composition expects.
     */
    public static final State stateIn(Flow $this$stateIn, Object initialValue, CoroutineContext context, Composer $composer, int $i, int $changed) {
        return FlowStateHelper.createStateIn($this$stateIn, initialValue, context, $composer, $i, $changed);
    }
    public static final State collectAsState(StateFlow $this$collectAsState, CoroutineContext context, Composer $composer, int $i, int $changed) {
        return FlowStateHelper.createCollectState($this$collectAsState, context, $composer, $i, $changed);
    }

    public static final ScopeHolder createScope() {
        return StateFactoryImpl.createScope();
    }
    public static final State createDerived(SnapshotFactory factory, Function0 lambda) {
        return StateFactoryImpl.createDerived(factory, lambda);
    }
    public static final State createDerivedSimple(Function0 lambda) {
        return StateFactoryImpl.createDerivedSimple(lambda);
    }

    public static final ValueHolder emptyHolder() {
        return StateValueHelper.emptyHolder();
    }
    public static final ValueHolder holderOf(Object... defaults) {
        return StateValueHelper.holderOf(defaults);
    }
    public static final ValueListHolder listHolder() {
        return StateValueHelper.listHolder();
    }
    public static final ColorState stateOf(Object value, SnapshotFactory factory) {
        return StateValueHelper.stateOf(value, factory);
    }
    /**
     * mask and result are forwarded unchanged to StateValueHelper.stateOfDefault, which decides
     * what they mean.
     */
    public static ColorState stateOfDefault(Object value, SnapshotFactory factory, int mask, Object result) {
        return StateValueHelper.stateOfDefault(value, factory, mask, result);
    }

    /**
     * Both source states and the block are forwarded together with defaultValue. This class does
     * no combining itself.
     */
    public static final State derivedState(Object defaultValue, Object state1, Object state2, Function2 block, Composer $composer, int $i) {
        return StateDerivedHelper.derivedState(defaultValue, state1, state2, block, $composer, $i);
    }
    public static final SnapshotFactory createFactory() {
        return SnapshotFactoryHelper.createFactory();
    }
    public static final SnapshotFactory createFactoryWithParent() {
        return SnapshotFactoryHelper.createFactoryWithParent();
    }

    public static final State rememberState(Object initialValue, Composer $composer, int $changed) {
        return StateValueHelper.rememberedState(initialValue, $composer, $changed);
    }

    public static final Flow createFlowState(Function0 lambda) {
        return FlowStateHelper.createFlowState(lambda);
    }
    public static final SnapshotFactory createDefaultFactory() {
        return SnapshotFactoryHelper.createDefaultFactory();
    }
}
