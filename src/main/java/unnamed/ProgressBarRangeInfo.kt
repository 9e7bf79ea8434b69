/*
 * Describes a progress value with its range and step count, and compares and hashes instances by
 * all three fields.
 */
package unnamed

class ProgressBarRangeInfo(
    val current: Float,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int = 0
) {
    /**
     * require throws IllegalArgumentException for a NaN current; range and steps are not checked,
     * so current may lie outside range.
     */
    init {
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false

        if (current != other.current) return false
        if (range != other.range) return false
        if (steps != other.steps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        /**
         * Zero progress on the zero-width range 0f..0f with no steps.
         */
        val Default: ProgressBarRangeInfo = ProgressBarRangeInfo(0f, 0f..0f)
    }
}
