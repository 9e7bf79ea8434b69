package unnamed

/**
 * Gets the owner through qE.l and passes this node to its focus owner.
 */
internal fun eV.clearFocus() {
    qE.l(this).focusOwner.j(this)
}
