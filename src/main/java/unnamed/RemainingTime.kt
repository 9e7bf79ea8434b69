/*
 * Counts down to an end time. rememberRemainingTime keeps a State of milliseconds left, refreshed
 * by a coroutine, and RemainingTime shows a duration in one short unit. produceState is keyed on
 * both parameters, so changing either one restarts the countdown.
 */
package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.melrolor.rewardscore.R
import kotlinx.coroutines.delay

/**
 * Milliseconds left until endTimestamp (epoch millis), never below 0, refreshed every
 * intervalMillis until it reaches 0.
 */
@Composable
fun rememberRemainingTime(endTimestamp: Long, intervalMillis: Long): State<Long> =
    produceState((endTimestamp - System.currentTimeMillis()).coerceAtLeast(0L), endTimestamp, intervalMillis) {
        // The loop stops once the value reaches 0, so an end time already in the past starts at 0
        // and never schedules a delay.
        while (value > 0L) {
            delay(intervalMillis)
            // Recomputing from the clock, rather than subtracting the interval, keeps late ticks
            // from drifting. For example, 90000 ms left with a 60000 ms interval reads 30000 after
            // one tick.
            value = (endTimestamp - System.currentTimeMillis()).coerceAtLeast(0L)
        }
    }

/** The remaining time in its largest unit: days, else hours, else minutes. */
@Composable
fun RemainingTime(modifier: Modifier, style: AppItemStyle, color: Color, time: Long) {
    // The largest unit wins, so a duration of 1 day and 5 hours shows only the day.
    val (days, hours, minutes) = splitDuration(time)
    Text(
        text = when {
            days > 0L -> stringResource(R.string.apt_countdown_short_day, days.toInt())
            hours > 0L -> stringResource(R.string.apt_countdown_short_hour, hours.toInt())
            else -> stringResource(R.string.apt_countdown_short_minute, minutes.toInt())
        },
        modifier = modifier,
        color = color,
        fontSize = scaledFontSize(12),
        maxLines = 1,
        style = textStyleOf(style.typeface, FontWeight.Bold)
    )
}
