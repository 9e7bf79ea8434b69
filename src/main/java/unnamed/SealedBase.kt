/*
 * A sealed subtype of SealedParent whose only case is the Empty singleton.
 */
package unnamed

sealed class SealedBase : SealedParent() {
    object Empty : SealedBase()
}
