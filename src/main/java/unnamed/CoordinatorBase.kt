/*
 * Base for one layer of a layout node's coordinator chain. Measuring leaves its constraints and
 * result in fields set through applyConstraints and updateMeasureResult. Placing leaves position,
 * z-index and layer block through placeAt. Hit testing and drawBorder read those fields, and
 * positions arrive as packed longs that offsetX and offsetY split.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult

/**
 * Compose ui's NodeCoordinator: measures, places, draws and hit-tests one layer of [layoutNode].
 * Positions are packed as Compose packs an Offset: x and y as Float bits, x in the high half.
 */
abstract class CoordinatorBase(val layoutNode: UiNode) : PlacedItem {
    /** The tail of the node's modifier chain, linked to this coordinator. */
    abstract val sharedState: TailNode

    /** Measures in the lookahead pass; null while the node isn't in a lookahead scope. */
    abstract var lookaheadDelegate: LookaheadDelegateBase?

    val alignmentLinesOwner: UiNode.AlignmentLinesOwner
        get() = layoutNode.alignmentLinesOwner

    /** The smallest size of a touch target, packed as width and height Float bits. */
    val touchTargetSize: Long
        get() = layoutNode.minimumTouchTargetSize

    /** Constraints of the last measure. */
    var measurementConstraints: Long = 0L
        /**
         * The setter is private, so only the companion's applyConstraints writes this field.
         */
        private set

    /** Result of the last measure, null before the first. */
    var measureResult: MeasureResult? = null
        /**
         * Written only by updateMeasureResult. While it is null, distanceToTouchTarget treats the
         * size as 0 by 0 and drawBorder draws nothing.
         */
        private set

    /** Where the coordinator was last placed, with its z-index and layer block. */
    var position: Long = 0L
        /**
         * Packed the same way as pointer positions: x in the high 32 bits.
         */
        private set
    var zIndex: Float = 0f
        private set
    var layerBlock: ((Any?) -> Unit)? = null
        /**
         * These three change only in placeAt, so an override that skips super.placeAt leaves them
         * at their old values.
         */
        private set

    /** True while placing only this coordinator, without telling the node it was placed. */
    var isShallowPlacing: Boolean = false

    abstract fun minIntrinsicWidth(height: Int): Int

    abstract fun maxIntrinsicWidth(height: Int): Int

    abstract fun minIntrinsicHeight(width: Int): Int

    abstract fun maxIntrinsicHeight(width: Int): Int

    /** The position of [alignmentLine], or Int.MIN_VALUE when it is absent. */
    abstract fun alignmentLinePosition(alignmentLine: AlignmentLine): Int

    abstract fun measure(constraints: Long): PlacedItem

    /** Hit-tests the node's children (or what lies below this coordinator) at [pointerPosition]. */
    abstract fun hitTestChild(
        hitTestSource: HitSource,
        pointerPosition: Long,
        hitTestResult: HitResults,
        isTouchEvent: Boolean,
        isInLayer: Boolean,
    )

    abstract fun performDraw(canvas: Canvas)

    /** Creates the lookahead delegate if there is none yet. */
    abstract fun ensureLookaheadDelegate()

    /**
     * Replaces the earlier result without comparing the two.
     */
    fun updateMeasureResult(result: MeasureResult) {
        measureResult = result
    }

    /** Runs after each measure, once the new result is stored. Nothing to tell here. */
    open fun onMeasured() {}

    open fun placeAt(position: Long, zIndex: Float, layerBlock: ((Any?) -> Unit)?) {
        this.position = position
        this.zIndex = zIndex
        this.layerBlock = layerBlock
    }

    /** Runs after each placement. Nothing to tell here. */
    open fun onPlaced() {}

    /** Whether hits on this coordinator's node also go to its siblings below; no by default. */
    open fun sharesPointerInput(): Boolean = false

    /** Whether [pointerPosition] can hit this coordinator: it has no layer to clip, so any finite one. */
    fun isWithinLayerBounds(pointerPosition: Long): Boolean =
        offsetX(pointerPosition).isFinite() && offsetY(pointerPosition).isFinite()

    /**
     * For a coordinator smaller than [touchTargetSize]: the squared distance from its bounds to
     * [pointerPosition], when the pointer lies in the padding that grows the bounds to that size.
     * Infinity otherwise, and for a coordinator that is already that large.
     */
    fun distanceToTouchTarget(pointerPosition: Long, touchTargetSize: Long): Float {
        // Before the first measure the size counts as 0 by 0, so any positive touch target is
        // larger and padding applies.
        val width = (measureResult?.width ?: 0).toFloat()
        val height = (measureResult?.height ?: 0).toFloat()
        val minWidth = offsetX(touchTargetSize)
        val minHeight = offsetY(touchTargetSize)
        // When both sides already meet the minimum, no padding exists, and only a normal hit
        // inside the bounds can count.
        if (width >= minWidth && height >= minHeight) return Float.POSITIVE_INFINITY
        // The missing size is split evenly between the two sides. Width 20 against a minimum of 48
        // gives 14 on each side, while a side that is already large enough gets 0 from maxOf.
        val padX = maxOf(0f, (minWidth - width) / 2f)
        val padY = maxOf(0f, (minHeight - height) / 2f)
        val x = offsetX(pointerPosition)
        val y = offsetY(pointerPosition)
        // The distance past the bounds along x, 0 when x lies between 0 and width: with width 20,
        // x = 30 gives 10 and x = -5 gives 5.
        val dx = maxOf(0f, -x, x - width)
        val dy = maxOf(0f, -y, y - height)
        // Take 20 by 20 bounds and a 48 by 48 target. Pointer (30, 10) gives dx 10 and dy 0, both
        // within 14, so 100. Pointer (40, 10) gives dx 20, beyond 14, so infinity. A pointer
        // inside gives 0.
        return if (dx <= padX && dy <= padY) dx * dx + dy * dy else Float.POSITIVE_INFINITY
    }

    /** Outlines the measured bounds with [paint], half a pixel in so the stroke stays inside. */
    fun drawBorder(canvas: Canvas, paint: Paint) {
        val result = measureResult ?: return
        // For a 10 by 10 result the rectangle spans 0.5 to 9.5, so a one-pixel stroke centred on
        // it covers pixels 0 through 9.
        canvas.drawRect(0.5f, 0.5f, result.width - 0.5f, result.height - 0.5f, paint)
    }

    /**
     * Shifts the high 32 bits down and reads them as x's Float bits.
     */
    private fun offsetX(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    /**
     * toInt keeps only the low 32 bits, which hold y's Float bits.
     */
    private fun offsetY(packed: Long): Float = Float.fromBits(packed.toInt())

    /** What a hit test looks for: pointer input, or semantics. */
    interface HitSource {
        fun shouldHitTestChildren(parentLayoutNode: UiNode): Boolean

        fun childHitTest(
            layoutNode: UiNode,
            pointerPosition: Long,
            hitTestResult: HitResults,
            isTouchEvent: Boolean,
            isInLayer: Boolean,
        )
    }

    companion object {
        /**
         * Lives in the companion because the companion can reach the private setter, which lets
         * code outside the class set constraints without a public setter.
         */
        fun applyConstraints(coordinator: CoordinatorBase, constraints: Long) {
            coordinator.measurementConstraints = constraints
        }
    }
}
