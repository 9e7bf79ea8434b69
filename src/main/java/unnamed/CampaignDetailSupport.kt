/*
 * Derives what the campaign detail screen shows from a Campaign's time, task and special reward
 * lists: earned and total points per list, per tier group and for the Daily levels, plus display
 * rounding and the app icon box. Each total sums the levels' earnedPoints and points as Double and
 * narrows to Float once, so levels with points 10 and 20 and earned 10 and 0 give 10 out of 30,
 * and an empty list gives 0 out of 0. Every property recomputes from the lists on each read.
 * taskGroups wraps an already computed value with lazyOf, so the grouping runs on every access
 * rather than on first use. A tier group's point total counts all its levels, including the
 * expired uncompleted ones it hides. dailyProgress uses progress only as a gate and is null until
 * progress is set, while progressInfo gives the same sums unconditionally.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlin.math.floor

// What the campaign detail screen reads from a Campaign, worked out from its reward lists.

/** Points of these levels: current is what has been earned so far, max what they give in all. */
private fun List<RewardConfig>.pointsProgress(): LevelProgress =
    LevelProgress(sumOf { it.earnedPoints.toDouble() }.toFloat(), sumOf { it.points.toDouble() }.toFloat())

/** Task reward points, earned out of all. */
val Campaign.task: LevelProgress get() = taskRewards.pointsProgress()

/** Play-time reward points, earned out of all. */
val Campaign.time: LevelProgress get() = timeRewards.pointsProgress()

/** Special (event) reward points, earned out of all. */
val Campaign.special: LevelProgress get() = specialRewards.pointsProgress()

/** All reward points of the campaign, earned out of all. */
val Campaign.total: LevelProgress get() = (timeRewards + taskRewards + specialRewards).pointsProgress()

/** The special event's levels; an empty list means the campaign has no special event. */
val Campaign.specialProgress: List<RewardConfig> get() = specialRewards

/** The levels listed in task groups: the task levels, then the special ones. */
val Campaign.rewards: List<RewardConfig> get() = taskRewards + specialRewards

/**
 * The task and special levels grouped by tier, in the order the tiers first appear. Expired levels
 * that were never completed are left out of a group's visible levels.
 */
internal val Campaign.taskGroups: Lazy<List<TaskRewardGroup>>
    get() = lazyOf(rewards.groupBy { it.taskRewardType }.map { (tier, configs) ->
        TaskRewardGroup(tier, configs, configs.filter { it.isCompleted || !it.isExpired() }, configs.pointsProgress())
    })

/** The daily reward levels: the levels of type Daily, whichever list holds them. */
val Campaign.levels: List<RewardConfig>
    get() = (timeRewards + taskRewards + specialRewards).filter { it.type == RewardConfig.RewardType.Daily }

/** Progress over the daily levels once the campaign has been started, else null. */
val Campaign.dailyProgress: LevelProgress? get() = progress?.let { levels.pointsProgress() }

/** Daily points earned (first) out of all daily points (second). */
val Campaign.progressInfo: Pair<Float, Float> get() = levels.pointsProgress().let { it.current to it.max }

/**
 * How this campaign's points are rounded for display. Campaign does not carry the settings'
 * round_type, so this is its default, Ceil.
 */
val Campaign.precision: RoundType get() = RoundType.Ceil

/** Rounds reward points to whole points, up for Ceil and down for Floor. */
fun roundReward(value: Float, roundType: RoundType): Float = when (roundType) {
    // ceil rounds toward positive infinity, so 2.3 becomes 3 and -2.3 becomes -2.
    RoundType.Ceil -> ceil(value)
    // floor rounds toward negative infinity, so 2.7 becomes 2. This when has no else, so a new
    // RoundType does not compile until it is handled here.
    RoundType.Floor -> floor(value)
}

/** A level is active while it can still be reached: neither completed nor expired. */
val RewardConfig.isActive: Boolean get() = !isCompleted && !isExpired()

/** The tier as the tracked events name it, e.g. "EPIC". */
val RewardTier.taskType: String get() = name.uppercase()

/** A campaign's app icon, over a plain rounded square of placeholderColor while it loads. */
@Composable
fun AppIconView(iconUrl: String?, placeholderColor: Color) {
    // clip comes before background, so the placeholder color fills only the rounded 42 by 42
    // shape, and the image inside is cut to the same corners.
    Box(
        modifier = Modifier
            .size(42.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(placeholderColor)
    ) {
        // With a null URL only the placeholder square is drawn.
        if (iconUrl != null) {
            // Crop scales the image uniformly until it covers the square and trims whatever
            // overflows.
            AptAsyncImage(iconUrl, null, Modifier.size(42.dp), contentScale = ContentScale.Crop)
        }
    }
}
