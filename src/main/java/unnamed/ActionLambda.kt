/*
 * Wraps a no-argument action and delegates every invocation to it.
 */
package unnamed

class ActionLambda(
    private val action: Function0<Unit>
) : Function0<Unit> by action
