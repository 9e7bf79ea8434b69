/*
 * Routes EdgeEffect calls by SDK level: from 31 up to EdgeEffectApi31 helpers or platform calls,
 * below 31 to plain EdgeEffect methods.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.EdgeEffect

object EdgeEffectCompat {

    fun create(context: Context, attrs: AttributeSet?): EdgeEffect {
        return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.create(context, attrs) else LegacyEdgeEffect(context)
    }

    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
        } else {
            edgeEffect.onPull(deltaDistance, displacement)
            // Below 31 the whole delta is reported back as consumed.
            deltaDistance
        }
    }

    fun getDistance(edgeEffect: EdgeEffect): Float {
        // Below 31 no distance is reported, so 0 is returned.
        return if (Build.VERSION.SDK_INT >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0.0f
    }

    fun onAbsorb(edgeEffect: EdgeEffect, velocity: Int) {
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect.onAbsorb(velocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(velocity)
        }
    }

    fun onRelease(edgeEffect: EdgeEffect, delta: Float) {
        // This branch is chosen by type, not SDK level, so a LegacyEdgeEffect also receives the
        // release delta.
        if (edgeEffect is LegacyEdgeEffect) {
            edgeEffect.onReleaseWithDelta(delta)
        } else {
            edgeEffect.onRelease()
        }
    }
}
