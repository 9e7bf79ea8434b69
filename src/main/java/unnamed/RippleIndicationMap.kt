/*
 * Keeps a two-way lookup between indication instances and the ripple host views drawing them.
 * addIndication writes both maps and removeIndication clears both, so each side stays the mirror
 * of the other.
 */
package unnamed

class RippleIndicationMap {
    // Info to connect the host view/instance
    private val indicationToView: MutableMap<IndicationInstance, RippleHostView> =
        mutableMapOf()
    private val viewToIndication: MutableMap<RippleHostView, IndicationInstance> =
        mutableMapOf()

    fun getIndicationForView(rippleHostView: RippleHostView): IndicationInstance? =
        viewToIndication[rippleHostView]
    fun getViewForIndication(indicationInstance: IndicationInstance): RippleHostView? =
        indicationToView[indicationInstance]
    /**
     * Looks up the view first so its reverse entry can be removed; an unknown instance leaves both
     * maps unchanged.
     */
    fun removeIndication(indicationInstance: IndicationInstance) {
        val view = indicationToView[indicationInstance]
        if (view != null) {
            viewToIndication.remove(view)
        }
        indicationToView.remove(indicationInstance)
    }
    fun addIndication(indicationInstance: IndicationInstance, rippleHostView: RippleHostView) {
        indicationToView[indicationInstance] = rippleHostView
        viewToIndication[rippleHostView] = indicationInstance
    }
}
