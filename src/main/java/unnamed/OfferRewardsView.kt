/*
 * Renders a campaign's reward details in Jetpack Compose. OfferRewardsView picks the sections:
 * first a task or special section, then a time section drawn by TimeLevelsView. The task section
 * is drawn by ActiveTaskGroupedLevelsView, whose tier groups expand and track openings, or by
 * OfferTaskGroupedLevelsView, which lists every group flat. Both group views skip groups without
 * configs, map each group's RewardTier to one of the style's colors and pass it down to the title,
 * progress and level views. The only state is the remembered expand flags, which are keyed by loop
 * position and reset when the campaign instance changes.
 */
package unnamed

import com.melrolor.rewardscore.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Adds no container around the groups: each group's Column lands directly in the caller's layout.
 * In OfferRewardsView the groups therefore stack inside its Column, below TaskProgressView.
 */
@Composable
fun ActiveTaskGroupedLevelsView(style: AppItemStyle, campaign: Campaign) {
    // CompositionLocal.current can only be read in composition, so it is read here and captured by
    // the onClick lambda below, which can't read it itself.
    val trackingViewModel = LocalTrackingViewModelProvider.current

    for (taskGroup in campaign.taskGroups.value) {
        // An empty group draws no title, toggle or levels, and never reaches the remember calls.
        // The isMultiple count below leaves it out too.
        if (taskGroup.configs.isEmpty()) continue

        // Each group gets its own expand state by its position in this loop, so reordering or
        // removing groups shifts state between them.
        var isExpanded by remember { mutableStateOf(false) }
        // Recomputed only when the campaign instance changes, which also resets the expand state
        // set inside. With one non-empty group nothing can toggle it, so it stays true and that
        // group's rewards always show.
        val isMultiple = remember(campaign) {
            // Counts only groups with rewards, matching the skip above. For example, groups with
            // 3, 0 and 2 rewards give 2, so each group starts collapsed behind its own toggle.
            val multiple = campaign.taskGroups.value.filter { it.configs.isNotEmpty() }.size > 1
            // a single group starts expanded, several groups start collapsed
            isExpanded = !multiple
            multiple
        }

        // Chosen again when the campaign or this group's tier changes; a null tier uses the
        // default color.
        val color = remember(campaign, taskGroup.type) {
            when (taskGroup.type) {
                RewardTier.Common -> style.commonColor
                RewardTier.Epic -> style.epicColor
                RewardTier.Legendary -> style.legendaryColor
                null -> style.defaultColor
            }
        }

        Column(
            modifier = Modifier.padding(vertical = 12.dp)
        ) {
            TaskGroupTitleView(style, taskGroup, isMultiple)
            if (isMultiple) {
                TaskGroupProgressView(
                    style = style,
                    group = taskGroup,
                    expanded = isExpanded,
                    color = Color(color),
                    onClick = {
                        isExpanded = !isExpanded
                        if (isExpanded) {
                            // Tracked only when a group opens, never when it closes.
                            trackingViewModel.track(
                                TrackEvent.CampaignDetailSubTypeExtended,
                                TrackProperties(subCategory = "TASK", mainCategory = listOfNotNull(taskGroup.type?.taskType))
                            )
                        }
                    }
                )
            }

            // On the first composition, isExpanded already holds the value written inside
            // remember(campaign) above, so a single group appears expanded at once.
            // AnimatedVisibility animates only later changes: opening fades in and grows, closing
            // fades out and shrinks.
            AnimatedVisibility(
                visible = isExpanded,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The emptiness check above looks at configs, but visibleConfigs is what gets
                    // drawn. A group whose configs are all left out of visibleConfigs still gets
                    // its title and toggle, with no levels under them.
                    for (config in taskGroup.visibleConfigs) {
                        val progress = config.progress
                        // Levels with progress get a progress bar; the rest are drawn active while
                        // they are active.
                        if (progress != null) {
                            // Both branches get the group's tier color, so every level in a group
                            // shares one tint.
                            LevelProgressView(style, config, progress, Color(color))
                        } else {
                            LevelView(style, config, config.isActive, Color(color))
                        }
                    }
                }
            }
        }
    }
}

/**
 * A section header band. The title sits centered in a row tinted with the primary color at 10%
 * alpha. Only the top corners are rounded, so the band caps the section below it. A title longer
 * than one line is cut off at maxLines = 1.
 */
@Composable
fun GroupTitleView(style: AppItemStyle, title: String) {
    Row(
        modifier = Modifier.padding(top = 8.dp).wrapContentHeight().fillMaxWidth().background(
            Color(style.primaryColor).copy(alpha = 0.1f), RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(12.dp),
            color = Color(style.primaryColor),
            fontSize = scaledFontSize(17),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )
    }
}

/**
 * The group's toggle. The whole column, bar and label alike, is one tap target that calls onClick.
 * The expanded flag only chooses the label text and the chevron; the caller owns the state and
 * flips it.
 */
@Composable
internal fun TaskGroupProgressView(
    style: AppItemStyle,
    group: TaskRewardGroup,
    expanded: Boolean,
    color: Color,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 8.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(
            modifier = Modifier.wrapContentSize().background(
                Color(style.primaryColor).copy(alpha = 0.1f), RoundedCornerShape(4.dp)
            )
        ) {
            // The bar shows the group's own progress.current out of progress.max, drawn in the
            // tier color.
            LevelProgressBar(
                style,
                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                color,
                group.progress.current,
                group.progress.max
            )
        }
        Row(
            modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = if (expanded) "hide details" else "show details",
                modifier = Modifier.wrapContentWidth(),
                color = color,
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyleOf(style.typeface)
            )
            Icon(
                painter = painterResource(
                    if (expanded) R.drawable.apt_chevron_up else R.drawable.apt_chevron_down
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                tint = color
            )
        }
    }
}

/**
 * A tier group's heading row. The title and the Legendary note both use weight(1f), so after the
 * 16dp star they split the remaining width equally. When visible is false, the note takes all of
 * that width.
 */
@Composable
internal fun TaskGroupTitleView(style: AppItemStyle, group: TaskRewardGroup, visible: Boolean = true) {
    Row(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
        // Receives false when there is only one group, which hides the tier title. The Legendary
        // star and note below still show.
        if (visible) {
            val title = when (group.type) {
                RewardTier.Common -> localizedString(StringIds.apt_task_common_rewards)
                RewardTier.Epic -> localizedString(StringIds.apt_task_epic_rewards)
                RewardTier.Legendary -> localizedString(StringIds.apt_task_legendary_rewards)
                // A group without a tier is titled as common rewards.
                null -> localizedString(StringIds.apt_task_common_rewards)
            }
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 8.dp).weight(1f).align(Alignment.CenterVertically),
                color = Color(style.primaryColor),
                fontSize = scaledFontSize(14),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyleOf(style.typeface, FontWeight.Bold)
            )
        }
        if (group.type == RewardTier.Legendary) {
            Icon(
                painter = painterResource(R.drawable.apt_icon_star),
                contentDescription = null,
                modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                tint = Color(style.primaryColor).copy(alpha = 0.4f)
            )
            Text(
                text = localizedString(StringIds.apt_task_legendary_extra_info),
                modifier = Modifier.padding(horizontal = 16.dp).weight(1f).align(Alignment.CenterVertically),
                color = Color(style.primaryColor).copy(alpha = 0.4f),
                fontSize = scaledFontSize(10),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = textStyleOf(style.typeface, FontWeight.Bold)
            )
        }
    }
}

// --- OfferRewardsView ---

@Composable
fun OfferRewardsView(style: AppItemStyle, item: Campaign) {
    // Stacks the task or special section above the time section. A campaign that is not Task, has
    // no rewards and is not Time leaves the Column empty.
    Column(modifier = Modifier) {
        // Task campaigns always show this section; other types show it only when they have
        // rewards.
        if (item.type == GroupType.Task || item.rewards.isNotEmpty()) {
            // A Time campaign that reaches here gets the special title and then also gets the time
            // section further down.
            if (item.type == GroupType.Time) {
                GroupTitleView(style, localizedString(StringIds.apt_detail_group_title_special))
            } else {
                GroupTitleView(style, localizedString(StringIds.apt_detail_group_title_task))
            }

            // With a reward item, groups can be expanded and show progress. Without one, every
            // group is listed in full.
            if (item.progress != null) {
                TaskProgressView(style, item, false)
                ActiveTaskGroupedLevelsView(style, item)
            } else {
                // Flat listing: every non-empty group, with all its levels and no toggle or
                // progress bar.
                OfferTaskGroupedLevelsView(style, item)
            }
        }

        // This section is independent of the one above, so a Time campaign with rewards shows
        // both.
        if (item.type == GroupType.Time) {
            GroupTitleView(style, localizedString(StringIds.apt_detail_group_title_time))
            // The time summary needs a reward item, but the time levels below are listed either
            // way.
            if (item.progress != null) {
                TimeProgressView(style, item, false)
            }
            TimeLevelsView(style, item)
        }
    }
}

// --- Helper Views ---

@Composable
fun OfferTaskGroupedLevelsView(style: AppItemStyle, campaign: Campaign) {
    for (taskGroup in campaign.taskGroups.value) {
        if (taskGroup.configs.isEmpty()) continue
        // Unlike the active view, there is no expand toggle here, so every non-empty group's
        // rewards are always listed.
        val isMultiple = remember(campaign) { campaign.taskGroups.value.filter { it.configs.isNotEmpty() }.size > 1 }
        // Uses the same tier-to-color mapping as ActiveTaskGroupedLevelsView, so a tier looks the
        // same in both listings. Change the two together.
        val color = remember(campaign, taskGroup.type) {
            when (taskGroup.type) {
                RewardTier.Common -> style.commonColor
                RewardTier.Epic -> style.epicColor
                RewardTier.Legendary -> style.legendaryColor
                null -> style.defaultColor
            }
        }

        // Only the top is padded here, whereas the active view pads 12dp above and below, so the
        // flat groups sit closer together.
        Column(modifier = Modifier.padding(top = 12.dp)) {
            TaskGroupTitleView(style, taskGroup, isMultiple)
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                for (config in taskGroup.visibleConfigs) {
                    // Every level is drawn as a LevelView even when it has progress, unlike the
                    // active listing, which gives such levels a progress bar.
                    LevelView(style, config, config.isActive, Color(color))
                }
            }
        }
    }
}

/**
 * Lists the campaign's time levels in timeRewards order. No color is passed, so LevelView's
 * default color parameter applies.
 */
@Composable
fun TimeLevelsView(style: AppItemStyle, campaign: Campaign) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 12.dp, top = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (config in campaign.timeRewards.filter { it.type != RewardConfig.RewardType.Daily }) {
            // Every time level is passed true, where the task lists pass each level's own active
            // flag. Daily levels are left to the daily rewards block.
            LevelView(style, config, true)
        }
    }
}
