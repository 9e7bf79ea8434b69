package unnamed

/** Compose ui's LayoutNode, as the owner's snapshot observer calls it (shrunk member names). */
interface LayoutNode : SnapshotTarget {
    /** The lookahead root, or null outside a lookahead scope. */
    fun Y(): Any?

    /** Requests a remeasure. */
    fun f1()

    /** Requests a relayout. */
    fun j1()

    /** Invalidates the drawing layer. */
    fun F0()

    /** Requests a lookahead remeasure. */
    fun h1()

    /** Requests a lookahead relayout. */
    fun d1()
}
