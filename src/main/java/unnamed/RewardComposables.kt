/*
 * Draws a campaign's reward summary as one row of three parts. On the left is the first promoted
 * reward's points and currency with a task or time caption. In the middle is a vertical divider,
 * overlaid by a gold multiplier badge when goldExtraMultiplier is non-null. On the right is the
 * campaign's total maximum reward; when a multiplier is present, it also shows the reward before
 * the multiplier struck through and highlights the total. Colors and typeface come from the passed
 * AppItemStyle, and font sizes go through scaledFontSize.
 */
@file:JvmName("RewardComposables")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

/**
 * Shows the multiplier as text over a 32 dp gold image with an 8 dp shadow tinted in the same
 * gold; the caller's modifier comes first, so RewardInfoView can center the badge over the
 * divider.
 */
@Composable
fun GoldMultiplierIcon(
    style: AppItemStyle,
    modifier: Modifier,
    goldMultiplier: Float
) {
    Box(
        modifier = modifier
            .size(32.dp)
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(14.dp),
                ambientColor = colorResource(R.color.apt_gold_bg),
                spotColor = colorResource(R.color.apt_gold_bg)
            )
    ) {
        Image(
            painter = painterResource(R.drawable.apt_gold_bg),
            contentDescription = null
        )
        // A whole value drops its decimals and any other keeps one: 2.0 gives X2 and 1.5 gives
        // X1.5. Both formats use the default locale, so the decimal mark may be a comma.
        val goldMultiText =
            if (goldMultiplier % 1.0 == 0.0) "X%.0f".format(goldMultiplier) else "X%.1f".format(
                goldMultiplier
            )
        Text(
            text = goldMultiText,
            modifier = Modifier.align(Alignment.Center),
            color = Color(style.textColor),
            fontSize = scaledFontSize(13),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )
    }
}

/**
 * A null goldExtraMultiplier means no multiplier: no badge, no struck-through value, and the total
 * in the normal text color.
 */
@Composable
fun RewardInfoView(
    style: AppItemStyle,
    modifier: Modifier,
    item: Campaign,
    goldExtraMultiplier: Float?
) {
    // Time campaigns promote their first time reward and every other type its first task reward.
    // An empty list leaves null, so the left side reads 0 with an empty currency. The value is
    // recomputed only when item changes.
    val promotedReward = remember(item) {
        (if (item.type == CampaignType.Time) item.timeRewards else item.taskRewards).firstOrNull()
    }
    // Reward before the gold multiplier was applied
    val rewardValue = remember(item, goldExtraMultiplier) {
        // With time and task rewards 10 + 20, multiplier 1.5 and special reward 5: 30 / 1.5 + 5 =
        // 25, then rounded to item.precision. A null multiplier divides by 1, so they count in full.
        roundReward(
            (item.time.max + item.task.max) / (goldExtraMultiplier ?: 1f) +
                item.special.max,
            item.precision
        )
    }
    // IntrinsicSize.Min bounds the row to its tallest child, which gives the divider's
    // fillMaxHeight a finite height to fill.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(Color(style.textColor).copy(alpha = 0.1f)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RewardIcon(style, Modifier.size(20.dp))
            Column {
                // Fills apt_reward_info with the promoted reward's points and currency; both fall
                // back to 0 and an empty string when there is no promoted reward.
                val text = stringResource(
                    R.string.apt_reward_info,
                    promotedReward?.points ?: 0f,
                    promotedReward?.currency ?: ""
                )
                Text(
                    text = text,
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(14),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = textStyleOf(style.typeface, FontWeight.Bold)
                )
                // Only Task picks the task caption; Time and any other type get the time caption.
                Text(
                    if (item.type == CampaignType.Task) stringResource(R.string.apt_initial_reward_task) else stringResource(R.string.apt_initial_reward_time),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(12),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = textStyleOf(style.typeface)
                )
            }
        }
        // Divider and badge share the center of this box, so the badge is drawn over the line.
        Box(modifier = Modifier.fillMaxHeight().wrapContentWidth()) {
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(2.dp)
                    .background(Color(style.textColor).copy(alpha = 0.2f))
                    .align(Alignment.Center)
            )
            goldExtraMultiplier?.let {
                GoldMultiplierIcon(
                    style = style,
                    modifier = Modifier.align(Alignment.Center),
                    goldMultiplier = goldExtraMultiplier
                )
            }
        }
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RewardIcon(style, Modifier.size(20.dp))
            Column {
                // Shown only with a multiplier; rewardValue already has the multiplier divided out
                // and the special reward added.
                if (goldExtraMultiplier != null) {
                    Text(
                        text = stringResource(
                            R.string.apt_reward_info,
                            rewardValue,
                            promotedReward?.currency ?: ""
                        ),
                        color = Color(style.textColor),
                        fontSize = scaledFontSize(12),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = textStyleOf(style.typeface, FontWeight.Bold)
                            .copy(textDecoration = TextDecoration.LineThrough)
                    )
                }
                // The total is item.total.max as given, not computed here, and switches to the
                // highlight color when a multiplier is applied.
                Text(
                    text = stringResource(
                        R.string.apt_reward_info,
                        item.total.max,
                        promotedReward?.currency ?: ""
                    ),
                    color = Color(if (goldExtraMultiplier != null) style.highlightColor else style.textColor),
                    fontSize = scaledFontSize(14),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = textStyleOf(style.typeface, FontWeight.Bold)
                )
                // Caption under the total, in the smaller unbolded style.
                Text(
                    text = stringResource(R.string.apt_reward_in_total),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(12),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = textStyleOf(style.typeface)
                )
            }
        }
    }
}
