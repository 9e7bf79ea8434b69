/*
 * Tracks how deep a hit test is gathering hits; the companion reads and sets hitDepth from
 * outside, so a caller can note a depth and later put it back.
 */
package unnamed

/** Compose ui's HitTestResult: the nodes one hit test has hit, gathered at a depth of the tree. */
interface HitResults {
    /** How deep in the node tree the hits now being gathered are. */
    var hitDepth: Int

    fun hasHit(): Boolean

    /** Keeps the hits gathered so far, so that testing further nodes doesn't drop them. */
    fun acceptHits()

    companion object {
        fun hitDepthOf(result: HitResults): Int = result.hitDepth

        fun restoreHitDepth(result: HitResults, depth: Int) {
            result.hitDepth = depth
        }
    }
}
