package unnamed

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerButtons
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerKeyboardModifiers
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

/**
 * Pointer input data for one event: the pointers in [changes] and, when available,
 * the platform [MotionEvent] behind them.
 */
class PointerEventData(
    /**
     * The pointers that belong to this event.
     */
    val changes: List<PointerInputChange>,
    /**
     * Source of the [MotionEvent]; null when there is none.
     */
    val eventSource: v90?
) {
    constructor(changes: List<PointerInputChange>) : this(changes, null)

    /**
     * Button state of the motion event, or 0 without one.
     */
    val buttons: PointerButtons = PointerButtons(motionEvent?.buttonState ?: 0)

    /**
     * Meta key state of the motion event, or 0 without one.
     */
    val keyModifiers: PointerKeyboardModifiers = PointerKeyboardModifiers(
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
    var eventType: PointerEventType = computeEventType()

    /**
     * The motion event's action decides when present; otherwise changes are scanned in order.
     */
    fun computeEventType(): PointerEventType {
        motionEvent?.run {
            when (actionMasked) {
                MotionEvent.ACTION_MOVE -> return PointerEventType.Move
                MotionEvent.ACTION_DOWN -> return PointerEventType.Press
                MotionEvent.ACTION_HOVER_MOVE -> return PointerEventType.Move
                MotionEvent.ACTION_UP -> return PointerEventType.Release
                // Secondary pointer down and up map to the same types as primary ones.
                MotionEvent.ACTION_POINTER_DOWN -> return PointerEventType.Press
                MotionEvent.ACTION_POINTER_UP -> return PointerEventType.Release
                MotionEvent.ACTION_HOVER_ENTER -> return PointerEventType.Enter
                MotionEvent.ACTION_HOVER_EXIT -> return PointerEventType.Exit
                MotionEvent.ACTION_SCROLL -> return PointerEventType.Scroll
                else -> return PointerEventType.Unknown
            }
        }
        for (i in changes.indices) {
            val change = changes[i]
            when {
                // The up check is tested before the down check, so it wins for a change matching both.
                change.changedToUpIgnoreConsumed() -> return PointerEventType.Release
                change.changedToDownIgnoreConsumed() -> return PointerEventType.Press
            }
        }
        // No motion event and no matching change falls back to the move type.
        return PointerEventType.Move
    }
}
