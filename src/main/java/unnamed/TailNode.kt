/*
 * Holds one nullable coordinator reference. It is empty until setCoordinator runs, and each later
 * call replaces it.
 */
package unnamed

/**
 * Compose ui's TailModifierNode: the last node of a layout node's modifier chain, linked to the
 * node's innermost coordinator.
 */
class TailNode {
    private var coordinator: CoordinatorBase? = null

    fun setCoordinator(coordinator: CoordinatorBase) {
        this.coordinator = coordinator
    }
}
