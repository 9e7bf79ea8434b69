/*
 * drop and take each take a count and return a new Sequence whose element type is left open.
 */
package unnamed

/** A sequence that can fold a further drop or take into itself instead of wrapping. */
interface SkippableSequence {
    fun drop(i: Int): Sequence<*>

    fun take(i: Int): Sequence<*>
}
