/*
 * Each method forwards straight to the platform EdgeEffect with no logic of its own; callers must
 * check that the device runs API 31 or later first, as the object requires it.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect
import androidx.annotation.RequiresApi

/** The stretch edge effect calls that exist from API 31 on. */
@RequiresApi(31)
object EdgeEffectApi31 {
    fun create(context: Context, attrs: AttributeSet?): EdgeEffect = EdgeEffect(context, attrs)

    fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        edgeEffect.onPullDistance(deltaDistance, displacement)

    fun getDistance(edgeEffect: EdgeEffect): Float = edgeEffect.distance
}
