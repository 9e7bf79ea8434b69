/*
 * Each write replaces the whole token set, and read hands out copies, so no caller ever shares the
 * stored set.
 */
package unnamed

/** The survey tokens not sent yet, kept for the life of the process. */
object PendingTokenStore {
    private var tokens: Set<String> = emptySet()

    /** A copy the caller may change; a change counts only once it is passed to [write]. */
    fun read(): MutableSet<String> = tokens.toMutableSet()

    fun write(tokens: Set<String>) {
        this.tokens = tokens.toSet()
    }
}
