/*
 * Adds up opposite-direction movement in oppositeReleaseDelta. Any real pull or release resets it,
 * so only consecutive reverse deltas add up.
 */
package unnamed

import android.content.Context
import android.widget.EdgeEffect
import kotlin.math.abs

/**
 * The glow edge effect used below API 31. A pull the other way releases it only once it adds up
 * to more than 1dp, so a tiny movement back does not cut the glow short.
 */
class LegacyEdgeEffect(context: Context) : EdgeEffect(context) {
    /**
     * One dp in pixels, for example 3 on a density-3 screen.
     */
    private val touchSlop = context.resources.displayMetrics.density
    private var oppositeReleaseDelta = 0f

    override fun onPull(deltaDistance: Float, displacement: Float) {
        oppositeReleaseDelta = 0f
        super.onPull(deltaDistance, displacement)
    }

    override fun onRelease() {
        oppositeReleaseDelta = 0f
        super.onRelease()
    }

    fun onReleaseWithDelta(delta: Float) {
        oppositeReleaseDelta += delta
        // With density 2, deltas of -1.5 and then -1 sum to -2.5, whose size passes 2 and releases
        // the glow.
        if (abs(oppositeReleaseDelta) > touchSlop) onRelease()
    }
}
