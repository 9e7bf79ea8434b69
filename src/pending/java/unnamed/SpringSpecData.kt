package unnamed

/**
 * Defaults are damping 1.0 and stiffness 1500. The threshold goes through the converter only when
 * the spec is turned into bq1.
 */
class SpringSpecData<T>(val dampingRatio: Float = 1.0f, val stiffness: Float = 1500.0f, val visibilityThreshold: T? = null) : OR<T> {
    override fun a(converter: ValueConverter<T, *>) = bq1(dampingRatio, stiffness, ThresholdConversion.convert(converter, visibilityThreshold))

    override fun equals(other: Any?): Boolean =
        other is SpringSpecData<*> &&
            other.dampingRatio == dampingRatio &&
            other.stiffness == stiffness &&
            other.visibilityThreshold == visibilityThreshold

    /**
     * Hashes the same three fields that equals compares, and a null threshold counts as 0.
     */
    override fun hashCode(): Int =
        ((visibilityThreshold?.hashCode() ?: 0) * 31 + dampingRatio.hashCode()) * 31 + stiffness.hashCode()
}
