/*
 * Shows a notification as a full-screen animated overlay with a centred card: image, title,
 * message and one action button. NotificationDialog checks for data and fills the card.
 * NotificationDialogContainer owns the show and hide animation, the scrim and the tap-to-close
 * area. cardModifier places and paints the card. The visible flag drives the animation, and
 * onClose is the single route for closing, whether by a tap outside the button or by missing data.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun NotificationDialog(
    style: AppItemStyle,
    data: NotificationData?,
    visible: Boolean,
    onClose: () -> Unit,
    onClick: (NotificationData) -> Unit,
) {
    // A null data draws nothing and closes the dialog once, after composition.
    if (data == null) {
        // The early return skips the container entirely, so a null data plays no exit animation.
        LaunchedEffect(Unit) { onClose() }
        return
    }
    NotificationDialogContainer(style, visible, onClose) {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 36.dp)
                .fillMaxWidth()
                .wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The 18dp spacer plus the 16dp column spacing and the 36dp padding put the image 70dp
            // below the card's top edge.
            Spacer(modifier = Modifier
                .height(18.dp)
                .fillMaxWidth())
            // fillMaxHeight(0.4f) caps the image at 40% of the height offered to the column, and
            // Fit keeps its aspect ratio inside that area.
            AptAsyncImage(
                model = data.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f)
                    .clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = data.title,
                modifier = Modifier.fillMaxWidth(),
                color = Color(style.primaryColor),
                fontSize = scaledFontSize(24),
                style = textStyleOf(style.typeface, FontWeight.Bold),
                textAlign = TextAlign.Center,
            )
            Text(
                text = data.message,
                modifier = Modifier.fillMaxWidth(),
                color = Color(style.primaryColor),
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Center,
                style = textStyleOf(style.typeface),
            )
            // The click handler is remembered on onClick, data and onClose, so a new one is built
            // only when one of those changes.
            AptButton(
                text = data.buttonText,
                onClick = remember(onClick, data, onClose) { NotificationClick(onClick, data, onClose) },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                colors = AptButtonColors(
                    backgroundColor = Color(style.accentColor),
                ),
                contentStyle = AptButtonContentStyle(
                    textSize = 18,
                    color = Color(style.primaryColor),
                    typeface = style.typeface,
                ),
            )
        }
    }
}

@Composable
fun NotificationDialogContainer(
    style: AppItemStyle,
    visible: Boolean,
    onClose: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Entering starts at a tenth of the height below and fades in from transparent. Exiting
    // reverses this, and the content leaves composition once the exit finishes.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(initialAlpha = 0f) + slideInVertically(initialOffsetY = DialogEnterOffset),
        exit = fadeOut(targetAlpha = 0f) + slideOutVertically(targetOffsetY = DialogExitOffset),
    ) {
        // With no indication, taps show no ripple. Taps that no child consumes, whether on the
        // scrim or on plain areas of the card, reach this handler and close the dialog.
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClose() },
            )) {
            // Box children draw in order, so this 90%-opaque scrim in the primary colour sits
            // under the card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(style.primaryColor).copy(alpha = 0.9f)),
            )
            // The card is the last child, so it draws over the scrim and takes its size and
            // placement from cardModifier.
            Box(
                modifier = cardModifier(style),
                content = content,
            )
        }
    }
}

/**
 * The padding comes before the background, so it acts as a margin outside the rounded 24dp
 * surface. align centres the card inside the container Box.
 */
private fun BoxScope.cardModifier(style: AppItemStyle): Modifier =
    Modifier
        .padding(horizontal = 24.dp, vertical = 48.dp)
        .wrapContentSize()
        .fillMaxWidth()
        .align(Alignment.Center)
        .background(Color(style.surfaceColor), RoundedCornerShape(24.dp))
