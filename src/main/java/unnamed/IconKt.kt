/*
 * Draws an image as an icon box. It applies a tint and falls back to 24dp when the painter has no
 * usable intrinsic size. The vector overload turns the ImageVector into a remembered painter and
 * passes everything on to the painter overload. That overload builds the colour filter, optional
 * image semantics and paint into one modifier chain. withDefaultSize and isInfiniteSize choose the
 * fallback size.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

val defaultIconSize = Modifier.size(24.dp)

/**
 * Not restartable, so it reruns only when its caller recomposes; it holds no state of its own.
 */
@Composable
@NonRestartableComposable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // The painter is remembered per imageVector, so the same vector reuses one painter across
    // recompositions.
    Icon(
        painter = rememberVectorPainter(imageVector),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // An Unspecified tint means no filter, so the painter draws in its own colours.
    val colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
    // With a null description no semantics are added, so accessibility services do not announce
    // the icon as an image.
    val semantics = if (contentDescription != null) {
        Modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    // The fallback size comes after the caller's modifier, so a size the caller sets constrains
    // first and wins over the 24dp default.
    Box(
        modifier = modifier
            .toolingGraphicsLayer()
            .withDefaultSize(painter)
            .paint(
                painter = painter,
                contentScale = ContentScale.Fit,
                colorFilter = colorFilter
            )
            .then(semantics)
    )
}

fun Modifier.withDefaultSize(painter: Painter): Modifier {
    val intrinsicSize = painter.intrinsicSize
    // A 48x48 painter keeps its size, and an Unspecified or fully infinite one gets 24dp. A
    // painter with infinite width but a height of 10 gets no default, because both dimensions must
    // be infinite.
    val useDefaultSize = intrinsicSize == Size.Unspecified || intrinsicSize.isInfiniteSize()
    return if (useDefaultSize) this.then(defaultIconSize) else this
}

/**
 * True only when both width and height are infinite; one infinite side gives false.
 */
fun Size.isInfiniteSize(): Boolean = width.isInfinite() && height.isInfinite()
