/*
 * Gives the coordinators the root that a layout node is attached to; requireOwner throws
 * IllegalStateException with a fixed message when node.owner is null.
 */
package unnamed

/** Compose ui's Owner, as the coordinators use it: the root that a layout node is attached to. */
object NodeOwners {
    interface Owner {
        /** Whether the layout bounds are drawn (the developer option "show layout bounds"). */
        val showLayoutBounds: Boolean
    }

    /** The owner of [node]; fails when the node isn't attached. */
    fun requireOwner(node: UiNode): Owner =
        checkNotNull(node.owner) { "LayoutNode should be attached to an owner" }
}
