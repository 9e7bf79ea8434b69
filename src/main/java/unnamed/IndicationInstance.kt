package unnamed

/**
 * Compose ripple's host key: what RippleIndicationMap pairs with a RippleHostView.
 */
interface IndicationInstance
