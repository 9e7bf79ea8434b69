/*
 * Provides the Compose sections of the campaign detail screen: the description, the reward
 * summary, progress bars for task, time, special and total rewards, and the play and support
 * buttons. Every section takes the shared AppItemStyle for colours and typeface and reads its
 * numbers from the campaign item. The progress sections share one pattern: a faint tinted column
 * with an optional centred title over a LevelProgressBar, differing in title string, padding and
 * bar colour. The buttons only forward taps to the caller's callback.
 */
package unnamed

import com.melrolor.rewardscore.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.collections.firstOrNull

/**
 * Centered description text, inset 32 dp on each side.
 */
@Composable
fun CampaignDescriptionView(style: AppItemStyle, item: FontValue) {
    // A null or empty description renders nothing, so no padding space is taken.
    item.description?.takeIf { it.isNotEmpty() }?.let {
        // Only horizontal padding is set, so the parent decides the vertical spacing around the
        // text.
        Text(
            text = it,
            modifier = Modifier.padding(horizontal = 32.dp),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface)
        )
    }
}

/**
 * A multiplier of null means no boost, so the base reward line and multiplier icons are left out.
 */
@Composable
fun OfferInfoView(
    style: AppItemStyle,
    item: FontValue,
    multiplier: Float?
) {
    // Time-type items take a separate layout, so everything below only renders non-time items.
    if(item.type == GroupType.Time) {
        // RewardInfoView gets a plain Modifier and the same multiplier, so the time layout alone
        // decides how the boost is shown.
        RewardInfoView(style, Modifier, item, multiplier)
    } else {
        // Task and time rewards are divided by the multiplier, the special reward is added as is
        val baseReward = remember(item, multiplier) {
            // Multiplied parts are scaled back by the multiplier and special is added unscaled:
            // task 30, time 10, multiplier 2, special 5 gives 25 before roundReward with
            // item.precision. A null multiplier counts as 1. Keyed on item and multiplier so it is
            // recomputed only when either changes.
            roundReward(
                (item.task.max + item.time.max) / (multiplier ?: 1f) + item.special.max,
                item.precision
            )
        }

        // The row spans the width on a 10% alpha text-colour tint, the same faint background the
        // progress sections use.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(Color(style.textColor).copy(alpha = 0.1f)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The multiplier icon and its spacer are mirrored on both sides of the reward block so
            // the row stays centered.
            if (multiplier != null) {
                // align works here because the call is inside the Row's scope; it repeats the
                // row's vertical centring for each multiplier icon.
                GoldMultiplierIcon(style, Modifier.align(Alignment.CenterVertically), goldMultiplier = multiplier)
                Spacer(Modifier.fillMaxHeight().width(20.dp))
            }

            // Padding comes before size, so the icon takes 20dp inside 8dp and 12dp insets: 12 +
            // 20 + 12 makes the row at least 44dp tall.
            RewardIcon(style, Modifier.padding(horizontal = 8.dp, vertical = 12.dp).size(20.dp))

            // Stacks the optional base amount over the total, so both lines are centred as one
            // block between the icons.
            Column {
                // In this branch the type is never Time, so the currency for the struck-through
                // line always comes from taskRewards.
                if (multiplier != null) {
                    // The struck-through base reward appears only when a multiplier is active, so
                    // the bold total below reads as the boosted amount. The currency comes from
                    // the first reward entry; an empty list leaves the currency blank.
                    Text(
                        text = localizedString(
                            StringIds.apt_reward_info,
                            baseReward,
                            (if (item.type == GroupType.Time) item.timeRewards else item.taskRewards)
                                .firstOrNull()?.currency ?: ""
                        ),
                        color = Color(style.textColor),
                        fontSize = scaledFontSize(13),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = textStyleOf(style.typeface, FontWeight.Normal)
                            .copy(textDecoration = TextDecoration.LineThrough)
                    )
                }

                // item.total.max is shown whether or not there is a boost; only its colour
                // changes, secondary when boosted and the text colour otherwise.
                Text(
                    text = localizedString(StringIds.apt_detail_task_total_reward, item.total.max),
                    color = Color(if (multiplier != null) style.secondaryColor else style.textColor),
                    fontSize = scaledFontSize(17),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = textStyleOf(style.typeface, FontWeight.Bold)
                )
            }

            // Mirror of the leading pair in reverse order, so each spacer stays next to the text
            // block.
            if (multiplier != null) {
                Spacer(Modifier.fillMaxHeight().width(20.dp))
                GoldMultiplierIcon(style, Modifier.align(Alignment.CenterVertically), goldMultiplier = multiplier)
            }
        }
    }
}

/**
 * Progress bar for the special reward, drawn in the highlight color to set it apart from task,
 * time and total bars.
 */
@Composable
fun SpecialProgressView(
    style: AppItemStyle,
    item: FontValue,
    showTitle: Boolean
) {
    // With no special progress entries nothing is drawn, not even the tinted background. The bar
    // itself reads item.special, not this list.
    if(item.specialProgress.isEmpty()) {
        return
    }
    // The timer is tied to the campaign end timestamp with a 60000 ms period. A positive value
    // selects the active title; zero or less selects the inactive one.
    val currentTime = rememberRemainingTime(item.endTimestamp ?: 0L, 60000L)
    // The tint is on the column itself, so it spans both the title and the bar; the children carry
    // their own insets.
    Column(
        modifier = Modifier
            .background(Color(style.textColor).copy(alpha = 0.1f))
    ) {
        if (showTitle) {
            // maxLines 2 lets a longer localized title wrap once; anything beyond that is clipped,
            // with no ellipsis.
            Text(
                text = localizedString(
                    if (currentTime.value > 0L) StringIds.apt_detail_progress_title_special_active
                    else StringIds.apt_detail_progress_title_special_inactive
                ),
                modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp),
                color = Color(style.textColor),
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = textStyleOf(style.typeface)
            )
        }
        // The bar is inset 32dp on both sides, matching the title's start and end padding.
        Box(
            modifier = Modifier
                .padding(horizontal = 32.dp).wrapContentSize()
        ) {
            // An empty Modifier is passed, so the surrounding Box's padding alone positions the
            // bar.
            LevelProgressBar(
                style,
                Modifier,
                color = Color(style.highlightColor),
                max = item.special.max,
                level = item.special.current,
            )
        }
    }
}

/**
 * Same layout as the special view but always drawn, with the task title, the secondary colour and
 * item.task values; showTitle defaults to true here, while callers of the special view must always
 * choose.
 */
@Composable
fun TaskProgressView(
    style: AppItemStyle,
    item: FontValue,
    showTitle: Boolean = true
) {
    Column(
        modifier = Modifier
            .background(Color(style.textColor).copy(alpha = 0.1f))
    ) {
        if (showTitle) {
            // The title has 32dp start and end padding, 8dp on top and none below, so the bar sits
            // right under the text.
            Text(
                text = localizedString(StringIds.apt_detail_progress_title_task),
                modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp),
                color = Color(style.textColor),
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = textStyleOf(style.typeface)
            )
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 32.dp).wrapContentSize()
        ) {
            // Task values go to the bar unchanged; nothing here clamps level against max.
            LevelProgressBar(
                style,
                Modifier,
                color = Color(style.secondaryColor),
                max = item.task.max,
                level = item.task.current,
            )
        }
    }
}

/**
 * Filled call-to-action: secondary-colored container with primary-colored text.
 */
@Composable fun PlayCTAView(
    style: AppItemStyle,
    onButtonClicked: () -> Unit
) {
    // Only backgroundColor is set and no painter is given, so every other look comes from the
    // defaults of AptButtonColors and AptButtonContentStyle.
    AptButton(
        colors = AptButtonColors(
            backgroundColor = Color(style.secondaryColor)
        ),
        contentStyle = AptButtonContentStyle(
            textSize = 14,
            color = Color(style.primaryColor),
            typeface = style.typeface
        ),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp),
        text = localizedString(StringIds.apt_button_play),
        onClick = onButtonClicked
    )
}

/**
 * Unlike the other progress views, this fills the width and always shows its title, clipped to one
 * line with an ellipsis.
 */
@Composable fun TotalProgressView(
    style: AppItemStyle,
    item: FontValue) {
    // Full width and wrapped height, so unlike the other progress views its tint always spans the
    // whole row.
    Column(
        modifier = Modifier
            .fillMaxWidth().wrapContentHeight().background(Color(style.textColor).copy(alpha = 0.1f))
    ) {
        // Insets are 16dp here against 32dp in the other sections, and fillMaxWidth lets the
        // centred text use the whole row before the ellipsis applies.
        Text(
            text = localizedString(StringIds.apt_detail_total_reward),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )
        // The 8dp top padding separates the bar from the title; there is no padding below it.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp).wrapContentSize()
        ) {
            // Reads item.total, whose max is the same figure OfferInfoView shows as the bold
            // total.
            LevelProgressBar(
                style,
                Modifier,
                color = Color(style.secondaryColor),
                max = item.total.max,
                level = item.total.current,
            )
        }
    }
}

/**
 * Twin of TaskProgressView with the time title and item.time values; both use the secondary
 * colour, so only the title tells them apart.
 */
@Composable fun TimeProgressView(
    style: AppItemStyle,
    item: FontValue,
    showTitle: Boolean = true
) {
    Column(
        modifier = Modifier
            .background(Color(style.textColor).copy(alpha = 0.1f))
    ) {
        if (showTitle) {
            Text(
                text = localizedString(StringIds.apt_detail_progress_title_time),
                modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp),
                color = Color(style.textColor),
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = textStyleOf(style.typeface)
            )
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 32.dp).wrapContentSize()
        ) {
            LevelProgressBar(
                style,
                Modifier,
                color = Color(style.secondaryColor),
                max = item.time.max,
                level = item.time.current,
            )
        }
    }
}

/**
 * Outlined counterpart to the play button: border only, text color, plus the FAQ icon.
 */
@Composable
fun SupportCTAView(style: AppItemStyle, onButtonClicked: () -> Unit) {
    // Same 14 text size, full width and 12dp padding as PlayCTAView, so the two buttons line up
    // when stacked.
    AptButton(
        colors = AptButtonColors(
            borderColor = Color(style.secondaryColor)
        ),
        contentStyle = AptButtonContentStyle(
            textSize = 14,
            color = Color(style.textColor),
            typeface = style.typeface,
            painter = painterResource(R.drawable.apt_faq_icon)
        ),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp),
        text = localizedString(StringIds.apt_faq_support),
        onClick = onButtonClicked
    )
}
