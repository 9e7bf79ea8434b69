/*
 * Shows a promotion taken from a banner snapshot inside NotificationDialogContainer, which
 * receives the visible flag and onClose unchanged. The content is a padded column of a spacer, a
 * cropped image, a title, a description and a button labelled with the item's ctaText, each 36 dp
 * apart. All text uses the style's text colour and typeface, and the title is larger and bold.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object PromotionDialogs {
    @JvmStatic
    @Composable
    fun PromotionDialog(
        style: AppItemStyle,
        banner: BannerSnapshot?,
        visible: Boolean,
        onClose: () -> Unit
    ) {
        // Without a banner item there is nothing to show, so the dialog closes, after composition
        val item = banner?.item ?: return LaunchedEffect(Unit) { onClose() }
        NotificationDialogContainer(style, visible, onClose) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 36.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(36.dp)
            ) {
                // This 18 dp spacer adds to the top inset. With 36 dp padding above it and 36 dp
                // spacing after it, the image starts 36 + 18 + 36 = 90 dp below the column's top.
                Spacer(modifier = Modifier.height(18.dp).fillMaxWidth())
                // The image box is full width and fixed at 220 dp tall. Crop scales the picture to
                // cover the box and clips the overflow, and the null argument is the content
                // description.
                AptAsyncImage(
                    item.bannerImageUrl,
                    null,
                    Modifier.fillMaxWidth().height(220.dp),
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = item.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Bold)
                )
                Text(
                    text = item.description,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(14),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface)
                )
                // A tap only calls onClose; the item is used here just for the label.
                AptButton(
                    colors = AptButtonColors(
                        backgroundColor = Color(style.buttonColor)
                    ),
                    contentStyle = AptButtonContentStyle(
                        textSize = 20,
                        color = Color(style.textColor),
                        typeface = style.typeface
                    ),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = item.ctaText,
                    onClick = { onClose() }
                )
            }
        }
    }
}
