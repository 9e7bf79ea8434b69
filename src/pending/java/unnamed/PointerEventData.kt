package unnamed

import android.view.MotionEvent

/**
 * Pointer input data for one event: the pointers in [changes] and, when available,
 * the platform [MotionEvent] behind them.
 */
class PointerEventData(
    /**
     * The pointers that belong to this event.
     */
    val changes: List<OI0>,
    /**
     * Source of the [MotionEvent]; null when there is none.
     */
    val eventSource: v90?
) {
    constructor(changes: List<OI0>) : this(changes, null)

    /**
     * Button state of the motion event, or 0 without one.
     */
    val buttons: Int = CI0.a(motionEvent?.buttonState ?: 0)

    /**
     * Meta key state of the motion event, or 0 without one.
     */
    val keyModifiers: Int = eJ0.b(
        motionEvent?.metaState ?: 0
    )

    /**
     * Read from eventSource on every access, never stored.
     */
    val motionEvent: MotionEvent?
        get() = eventSource?.b()

    /**
     * Type of this event, taken from the motion event or, without one, from the changes.
     */
    var eventType: Int = computeEventType()

    /**
     * The motion event's action decides when present; otherwise changes are scanned in order.
     */
    fun computeEventType(): Int {
        motionEvent?.run {
            when (actionMasked) {
                MotionEvent.ACTION_MOVE -> return HI0.a.c()
                MotionEvent.ACTION_DOWN -> return HI0.a.d()
                MotionEvent.ACTION_HOVER_MOVE -> return HI0.a.c()
                MotionEvent.ACTION_UP -> return HI0.a.e()
                // Secondary pointer down and up map to the same types as primary ones.
                MotionEvent.ACTION_POINTER_DOWN -> return HI0.a.d()
                MotionEvent.ACTION_POINTER_UP -> return HI0.a.e()
                MotionEvent.ACTION_HOVER_ENTER -> return HI0.a.a()
                MotionEvent.ACTION_HOVER_EXIT -> return HI0.a.b()
                MotionEvent.ACTION_SCROLL -> return HI0.a.f()
                else -> return HI0.a.g()
            }
        }
        for (i in changes.indices) {
            val change = changes[i]
            when {
                // FI0.d is tested before FI0.b, so it wins for a change matching both.
                FI0.d(change) -> return HI0.a.e()
                FI0.b(change) -> return HI0.a.d()
            }
        }
        // No motion event and no matching change falls back to the move type.
        return HI0.a.c()
    }
}
