/*
 * Declares a one-method callback for a nullable value and an interface exposing one such value.
 */
package unnamed

/**
 * Receives the value that ValueExtractLambda takes out of a ValueHolder, or null.
 */
fun interface OfferCallback {
    fun invoke(value: Any?)
}

/**
 * Holds the value that ValueExtractLambda passes on.
 */
interface ValueHolder {
    val value: Any?
}
