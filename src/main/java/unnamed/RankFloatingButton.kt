/*
 * Shows a 60dp floating action button with a transparent background whose image is a rank badge.
 * The rank comes from the user's reward multiplier, and no button is shown when there is no rank.
 * Clicks are forwarded to the caller's onClick.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

@Composable
fun RankFloatingButton(
    modifier: Modifier,
    userInfo: UserInfo?,
    onClick: () -> Unit
) {
    // Each known reward multiplier maps to a rank; any other value shows no button
    val rankOrdinal = userInfo?.let {
        // The floats are compared exactly, so 1.1f matches but a computed 1.1000001f gives no
        // rank.
        when (it.rewardMultiplier) {
            1.1f -> RankOrdinal.BRONZE
            1.2f -> RankOrdinal.SILVER
            1.3f -> RankOrdinal.GOLD
            1.4f -> RankOrdinal.DIAMOND
            else -> null
        }
    }
    // A null userInfo also leaves rankOrdinal null, so nothing is drawn.
    if (rankOrdinal != null)
        FloatingActionButton(
            onClick = remember(onClick) { { onClick() } },
            modifier = modifier
                .size(
                    height = 60.dp,
                    width = 60.dp
                ),
            backgroundColor = Color.Transparent,
            content = {
                Image(
                    painterResource(
                        when (rankOrdinal) {
                            // The badge image is given a null content description.
                            RankOrdinal.BRONZE -> R.drawable.apt_rank_bronze
                            RankOrdinal.SILVER -> R.drawable.apt_rank_silver
                            RankOrdinal.GOLD -> R.drawable.apt_rank_gold
                            RankOrdinal.DIAMOND -> R.drawable.apt_rank_diamond
                        }
                    ),
                    null
                )
            }
        )
}
