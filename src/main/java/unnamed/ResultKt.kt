/*
 * Wraps the coroutine suspension marker in a successful Result and runs a DeepRecursiveFunction
 * through its recursive scope loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Result holding the coroutine suspension marker
val suspendedResult: Result<Any> = Result.success(COROUTINE_SUSPENDED)

operator fun <T, R> DeepRecursiveFunction<T, R>.invoke(value: T): R =
    RecursiveScope<T, R>(block, value).runLoop()
