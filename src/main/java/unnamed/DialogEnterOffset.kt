/*
 * Gives the enter slide offset as a tenth of the full height, truncated: 250 gives 25.
 */
package unnamed

internal object DialogEnterOffset : (Int) -> Int {
    override fun invoke(size: Int): Int = (size * 0.1f).toInt()
}
