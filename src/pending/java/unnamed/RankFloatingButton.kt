package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RankFloatingButton(
    modifier: Modifier,
    userInfo: UserInfo?,
    onClick: () -> Unit
) {
    // Each known reward multiplier maps to a rank; any other value shows no button
    val rankOrdinal = userInfo?.let {
        // Exact float equality, so a value such as 1.15f or 1.25f matches no rank.
        when (it.rewardMultiplier) {
            1.1f -> RankOrdinal.BRONZE
            1.2f -> RankOrdinal.SILVER
            1.3f -> RankOrdinal.GOLD
            1.4f -> RankOrdinal.DIAMOND
            else -> null
        }
    }
    // A null userInfo or an unknown multiplier composes nothing at all, not even an empty slot.
    if (rankOrdinal != null)
        // The remembered wrapper keeps the same click lambda across recompositions until onClick
        // itself changes.
        FloatingButton(
            onClick = remember(onClick) { { onClick() } },
            modifier = modifier
                .size(
                    height = 60.dp,
                    width = 60.dp
                ),
            backgroundColor = ColorValue.buttonBackground,
            content = {
                IconResources(
                    painterForResource(
                        when (rankOrdinal) {
                            // rankOrdinal is smart-cast to non-null here, so no null branch is
                            // needed.
                            RankOrdinal.BRONZE -> ApptRankResources.apt_rank_bronze
                            RankOrdinal.SILVER -> ApptRankResources.apt_rank_silver
                            RankOrdinal.GOLD -> ApptRankResources.apt_rank_gold
                            RankOrdinal.DIAMOND -> ApptRankResources.apt_rank_diamond
                        }
                    ),
                    null
                )
            }
        )
}
