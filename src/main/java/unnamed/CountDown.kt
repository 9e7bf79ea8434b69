/*
 * Draws a days:hours:minutes countdown from a millisecond count. It shows three CountDownItem
 * tiles separated by colons, and each tile is a bold value over a tinted icon with a small label
 * under it. Every text takes its colour from style.textColor and its size from scaledFontSize.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import com.melrolor.rewardscore.R

@Composable
internal fun CountDown(
    style: AppItemStyle,
    modifier: Modifier,
    remainingMs: Long
) {
    // Splits the remaining time into a triple read as days, hours and minutes; no seconds are
    // shown.
    val parts = splitDuration(remainingMs)

    // Built once and shared by both colons; each tile builds its own bold style from the same
    // typeface.
    val textStyle = textStyleOf(style.typeface, FontWeight.Bold)

    // Centred both ways within the given modifier, so the tiles and colons sit as one group in the
    // middle.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // %02d pads to at least two digits: 5 gives "05", and 123 stays "123" without being cut.
        CountDownItem(style, "DAY", String.format("%02d", parts.first))

        // The separator is drawn at size 40, slightly larger than the digits at 38, in the same
        // bold face.
        Text(
            text = ":",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color(style.textColor),
            style = textStyle,
            fontSize = scaledFontSize(40),
            maxLines = 1
        )

        // Hours use the same two-digit padding as days.
        CountDownItem(style, "HOUR", String.format("%02d", parts.second))

        // Set up exactly like the first colon, so the two separators match.
        Text(
            text = ":",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color(style.textColor),
            fontSize = scaledFontSize(40),
            style = textStyle,
            maxLines = 1
        )

        // Minutes are the last tile, and no seconds tile follows.
        CountDownItem(style, "MINUTES", String.format("%02d", parts.third))
    }

}

/**
 * One tile: a value drawn over a tinted background icon, with its label below.
 */
@Composable
internal fun CountDownItem(
    style: AppItemStyle,
    title: String,
    value: String,
) {

    // The column wraps its content, so a tile is as wide as its widest child, either the icon box
    // or the label.
    Column(
        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // propagateMinConstraints is false, so the icon and the value keep their own sizes inside
        // the box.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            // The tint is the countdown background colour at 60% alpha, not the colour's own
            // alpha.
            Icon(
                painter = painterResource(
                    R.drawable.apt_countdown_time_bg
                ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = Color(style.countdownBackgroundColor).copy(alpha = 0.6f)
            )

            // maxLines is 1, so a value longer than the tile never wraps onto a second line.
            Text(
                text = value,
                modifier = Modifier.wrapContentHeight().wrapContentWidth()
                    .align(Alignment.Center),
                color = Color(style.textColor),
                fontSize = scaledFontSize(38),
                style = textStyleOf(style.typeface, FontWeight.Bold),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }

        // The label sits centred under the box at size 11 and, with maxLines 1, never wraps.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(style.textColor),
            fontSize = scaledFontSize(11),
            style = textStyleOf(style.typeface, FontWeight.Bold),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }

}
