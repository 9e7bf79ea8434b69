/*
 * Passes a holder's value to the callback, or null when the holder is null.
 */
package unnamed

class ValueExtractLambda(val callback: OfferCallback) : (ValueHolder?) -> Unit {
    override fun invoke(holder: ValueHolder?) {
        callback.invoke(
            value = holder?.value
        )
    }
}
