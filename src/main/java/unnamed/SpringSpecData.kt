/*
 * A finite spring animation spec compared by value. Two specs with the same damping, stiffness and
 * threshold are equal and hash alike.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedSpringSpec

/**
 * Defaults are damping 1.0 and stiffness 1500. The threshold goes through the converter only when
 * the spec is turned into a VectorizedSpringSpec.
 */
class SpringSpecData<T>(val dampingRatio: Float = 1.0f, val stiffness: Float = 1500.0f, val visibilityThreshold: T? = null) : FiniteAnimationSpec<T> {
    /**
     * A null threshold is passed on as null instead of being converted.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>) = VectorizedSpringSpec(dampingRatio, stiffness, visibilityThreshold?.let(converter.convertToVector))

    override fun equals(other: Any?): Boolean =
        other is SpringSpecData<*> &&
            other.dampingRatio == dampingRatio &&
            other.stiffness == stiffness &&
            other.visibilityThreshold == visibilityThreshold

    override fun hashCode(): Int =
        ((visibilityThreshold?.hashCode() ?: 0) * 31 + dampingRatio.hashCode()) * 31 + stiffness.hashCode()
}
