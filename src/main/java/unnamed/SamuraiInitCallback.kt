/*
 * Offers arrive as untyped lists; after the first load onSuccess is followed by onOffersLoaded,
 * while a failure gets only onFailure.
 */
package unnamed

/**
 * What SamuraiSdk.initialize reports to the host app: success or failure of the set-up, and the
 * campaigns the offerwall lists once they are loaded and whenever they change.
 */
interface SamuraiInitCallback {
    fun onSuccess()

    fun onOffersLoaded(offers: List<*>)

    fun onOffersChanged(offers: List<*>)

    fun onFailure(errorMessage: String)
}
