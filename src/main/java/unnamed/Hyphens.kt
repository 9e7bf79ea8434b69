/*
 * Wraps an int as an inline hyphenation mode with two named values. toString names both and
 * reports any other value as Invalid.
 */
package unnamed

@kotlin.jvm.JvmInline
value class Hyphens private constructor(private val value: Int) {
    companion object {
        /**
         * No hyphenation is used.
         */
        val None = Hyphens(1)

        /**
         * Hyphenate automatically.
         */
        val Auto = Hyphens(2)
    }

    override fun toString(): String {
        return when (this) {
            None -> "Hyphens.None"
            Auto -> "Hyphens.Auto"
            else -> "Invalid"
        }
    }
}
