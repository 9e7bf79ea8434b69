/*
 * Small Compose icons for level and reward rows: painted resources for the star and the coins, a
 * Material check for completed levels, and a bordered empty ring for pending ones. Each takes its
 * size and placement from modifier. A null contentDescription marks them as decorative, so
 * accessibility services skip them.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

/** The star beside a level value, tinted with the level colour. */
@Composable
fun ImageComposable(style: AppItemStyle, modifier: Modifier, color: Color) {
    // tint recolours the whole star drawable with color.
    Icon(painter = painterResource(R.drawable.apt_icon_star), contentDescription = null, modifier = modifier, tint = color)
}

/** The coin image beside a reward amount. */
@Composable
fun RewardIcon(style: AppItemStyle, modifier: Modifier) {
    Image(painter = painterResource(R.drawable.apt_image_coins), contentDescription = null, modifier = modifier)
}

/** A check mark for a completed level; dimmed draws it at 30% alpha. */
@Composable
fun CompletedIcon(modifier: Modifier, color: Color, dimmed: Boolean) {
    Icon(
        imageVector = Icons.Filled.CheckCircle,
        contentDescription = null,
        modifier = modifier,
        tint = if (dimmed) color.copy(alpha = 0.3f) else color
    )
}

/** An empty ring for a level not completed yet; an inactive level's ring is drawn at 30% alpha. */
@Composable
fun LevelStatusIcon(modifier: Modifier, style: AppItemStyle, color: Color, isActive: Boolean) {
    // The ring is a 2dp circular border on an empty Box, so its size comes only from modifier.
    Box(modifier = modifier.border(2.dp, if (isActive) color else color.copy(alpha = 0.3f), CircleShape))
}
