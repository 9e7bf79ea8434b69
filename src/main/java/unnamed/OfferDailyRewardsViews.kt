/*
 * Compose UI for a daily-rewards section built from an AppItemStyle and a FontValue item.
 * OfferDailyRewardsView shows nothing when the item has no levels; otherwise it stacks a header
 * row, an optional progress bar, an info line and one LevelView per level in a column. Colours
 * come from style fields wrapped in Color, and text goes through localizedString, scaledFontSize
 * and textStyleOf with the style's typeface.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.melrolor.rewardscore.R

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource

@Composable
fun OfferDailyRewardsView(style: AppItemStyle, item: FontValue) {
    // Returning before Column means an item with no levels emits no layout at all, not even the
    // header.
    val isEmpty = item.levels.isEmpty()
    if (isEmpty) return
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DailyTitleView(style)
        // The progress row is shown only when dailyProgress is non-null, although the bar itself
        // reads progressInfo.
        if (item.dailyProgress != null) {
            DailyProgressView(style, item)
        }
        DailyExtraInfoView(style)
        DailyLevelsView(style, item)
    }
}

@Composable
fun DailyTitleView(style: AppItemStyle) {
    // Only the top corners are rounded at 12dp; the bottom edge stays square.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                color = Color(style.headerBackgroundColor),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same hourglass icon is placed on both sides of the title, and the Center arrangement
        // keeps all three centred in the full-width row.
        Icon(
            painter = painterResource(id = R.drawable.apt_icon_hour_glass),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(style.headerContentColor)
        )
        // maxLines of 1 with the default overflow clips a long title instead of wrapping it.
        Text(
            text = localizedString(StringIds.apt_detail_group_title_daily),
            modifier = Modifier.padding(12.dp),
            color = Color(style.headerContentColor),
            fontSize = scaledFontSize(17),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )
        Icon(
            painter = painterResource(id = R.drawable.apt_icon_hour_glass),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(style.headerContentColor)
        )
    }
}

@Composable
fun DailyProgressView(style: AppItemStyle, item: FontValue) {
    // The Box wraps its width, so the 10% alpha tint covers only the bar and its 32dp side
    // padding, not the full row.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .background(Color(style.secondaryColor).copy(alpha = 0.1f))
    ) {
        // progressInfo.first is passed as the current level and progressInfo.second as the
        // maximum.
        LevelProgressBar(
            style = style,
            modifier = Modifier
                .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 0.dp),
            color = Color(style.progressColor),
            level = item.progressInfo.first,
            max = item.progressInfo.second
        )
    }
}

@Composable
fun DailyExtraInfoView(style: AppItemStyle) {
    // Padding comes before fillMaxWidth, so the row fills the width left after the 16dp side
    // insets.
    val modifier: Modifier = Modifier
        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
        .fillMaxWidth()
        .wrapContentHeight()

    Row(
        modifier = modifier
    ) {
        // Icon and text share the secondary colour at 40% alpha.
        Icon(
            painter = painterResource(id = R.drawable.apt_icon_star),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = Color(style.secondaryColor).copy(alpha = 0.4f)
        )
        // weight(1f) gives the text all width left beside the 16dp icon, so long text wraps to at
        // most three lines and then ends in an ellipsis rather than widening the row.
        Text(
            text = localizedString(StringIds.apt_daily_extra_info),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = Color(style.secondaryColor).copy(alpha = 0.4f),
            fontSize = scaledFontSize(10),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )
    }
}

@Composable
fun DailyLevelsView(style: AppItemStyle, item: FontValue) {
    // Bottom padding is zero, and spacedBy puts the 8dp gap only between levels, not after the
    // last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Levels are stacked in list order, 8dp apart, each drawn active while it is active.
        item.levels.forEach { level ->
            LevelView(
                style = style,
                rewardConfig = level,
                isActive = level.isActive
            )
        }
    }
}
