/*
 * An Anchor holds a mutable location, and setting it to Int.MIN_VALUE makes valid report false.
 * SlotTable reads one slot of a group through such an anchor.
 */
package unnamed

/**
 * Compose's Anchor: a position in a SlotTable, invalid once its group is removed.
 */
class Anchor(var location: Int) {
    val valid: Boolean get() = location != Int.MIN_VALUE
}

/**
 * Compose's SlotTable, as far as RecomposeScopeImpl reads it.
 */
interface SlotTable {
    /**
     * The slot at index within the group that anchor marks.
     */
    fun slot(anchor: Anchor, index: Int): Any?
}
