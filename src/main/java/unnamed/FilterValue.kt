/*
 * The constructor is private, so instances come only from the Builder, whose type stays ALL when
 * setType is never called.
 */
package unnamed

/**
 * The filter the host app opens the offerwall with.
 */
class FilterValue private constructor(private val type: FilterType) {

    fun type(): FilterType = type

    class Builder {
        private var type: FilterType = FilterType.ALL

        fun setType(type: FilterType) = apply { this.type = type }

        fun build(): FilterValue = FilterValue(type)
    }
}
