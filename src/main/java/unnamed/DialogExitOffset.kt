/*
 * Gives the exit slide offset as a tenth of the full height, truncated: 255 gives 25.
 */
package unnamed

internal object DialogExitOffset : (Int) -> Int {
    override fun invoke(size: Int): Int = (size * 0.1f).toInt()
}
