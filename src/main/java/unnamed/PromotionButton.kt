/*
 * Composes the promotion's floating action button in the style's highlight color, with a fixed
 * fire icon, and hands every click straight to onClick. The promotion's contents are not read;
 * only whether it is null matters.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

/**
 * Floating button over the offerwall while a promotion runs; it opens the promotion dialog. With
 * no promotion nothing is composed.
 */
@Composable
fun PromotionButton(
    style: AppItemStyle,
    modifier: Modifier,
    promotion: BannerSnapshot?,
    onClick: () -> Unit,
) {
    // Returning before emitting anything removes the button on the first recomposition after the
    // promotion becomes null.
    if (promotion == null) return
    // The button is 60dp and its icon 32dp, leaving 14dp on each side of the icon.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(60.dp),
        backgroundColor = Color(style.highlightColor),
        content = { Image(painterResource(R.drawable.apt_fire_icon), null, Modifier.size(32.dp)) }
    )
}
