/*
 * Derives each part from the whole span and subtracts the larger units already counted, so each
 * part stays inside its range.
 */
package unnamed

import java.util.concurrent.TimeUnit

/**
 * Splits a span of milliseconds into whole days, the hours left over (0..23) and the minutes
 * left over (0..59); seconds are dropped.
 */
fun splitDuration(millis: Long): Triple<Long, Long, Long> {
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    val hours = TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(days)
    // For 90,061,000 ms, 1501 minutes minus 25 hours times 60 gives 1.
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.MILLISECONDS.toHours(millis) * 60
    return Triple(days, hours, minutes)
}
