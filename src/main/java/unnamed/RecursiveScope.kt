/*
 * Wraps a deep-recursive block together with its argument. runLoop builds a new
 * DeepRecursiveFunction on every call and evaluates it on the stored value.
 */
package unnamed

import kotlin.invoke

/**
 * Runs block on value through Kotlin's DeepRecursiveFunction, so deep recursion uses the heap.
 */
class RecursiveScope<T, R>(private val block: suspend DeepRecursiveScope<T, R>.(T) -> R, private val value: T) {
    fun runLoop(): R = DeepRecursiveFunction(block).invoke(value)
}
