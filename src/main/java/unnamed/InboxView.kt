/*
 * Renders an inbox screen: a title row with an optional campaign-mode picker, a row of inbox
 * filter options, and the notification list beneath. Notifications from inboxState pass through
 * two filters, campaign mode and then inbox filter, before reaching NotificationsLazyView.
 * InboxView owns both selections as saveable state. InboxTopBar and InboxFilterViewContainer only
 * report the user's choices back through setter callbacks. Each change to the filter pair is also
 * sent to the tracking view model.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.melrolor.rewardscore.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun InboxView(
    style: AppItemStyle,
    inboxState: State<ProfileSnapshot?>,
    onItemClick: (InboxNotification) -> Unit
) {
    // Both values come from composition locals, so a provider for each must sit above this
    // composable.
    val trackingViewModel = LocalTrackingViewModelProvider.current
    val filterState = LocalFilterStateProvider.current
    // Keyed on filterState, so the campaign filter restarts from the mode that filterState.type
    // prescribes whenever that state object changes. Otherwise the user's choice survives
    // recreation.
    val (selectedFilter, setFilter) = rememberSaveable(filterState) {
        mutableStateOf(
            when (filterState.type) {
                FilterType.ALL -> CampaignFilterType.All
                FilterType.ONLY_TIME -> CampaignFilterType.Time
                FilterType.ONLY_TASK -> CampaignFilterType.Task
            }
        )
    }

    // Not keyed on filterState, so the inbox filter keeps its value when the campaign filter is
    // reset; it starts at All.
    val (selectedFilterType, setFilterType) = rememberSaveable { mutableStateOf(InboxFilterType.All) }

    // Notifications narrowed first by campaign mode, then by the inbox filter
    val filteredNotifications by remember(inboxState.value, selectedFilter, selectedFilterType) {

        // The remember keys rebuild this derived state whenever the snapshot or either selection
        // changes.
        derivedStateOf {

            // A null snapshot or null notification list becomes an empty list, so the second stage
            // never sees null.
            val notifications = when (selectedFilter) {
                CampaignFilterType.All -> inboxState.value?.notifications
                CampaignFilterType.Time ->
                    inboxState.value?.notifications?.filter { it.campaignMode == CampaignMode.Time }

                CampaignFilterType.Task ->
                    inboxState.value?.notifications?.filter { it.campaignMode == CampaignMode.Task }

            } ?: emptyList()

            // Example: Time plus Unread over three Time notifications, one of them read, leaves
            // two cards.
            when (selectedFilterType) {

                InboxFilterType.All -> notifications
                InboxFilterType.Unread -> notifications.filter { !it.hasRead }
                // This stage matches on notification type rather than read state or campaign mode.
                InboxFilterType.SecondChance -> notifications.filter { it.type == InboxNotificationType.SecondChance }

            }

        }
    }

    // Read once per composition and used as the key for both counters below.
    val snapshot = inboxState.value

    // The counters receive only the snapshot, so they do not change with the selected campaign
    // mode or inbox filter.
    val unreadCount by remember(snapshot) {
        derivedStateOf { unreadCountOf(snapshot) }
    }

    val secondChanceCount by remember(snapshot) {

        derivedStateOf { secondChanceCountOf(snapshot) }
    }

    val allText = localizedString(StringIds.apt_inbox_filter_all)

    // The counts are passed as Long format arguments to the localized labels.
    val unreadText =
        localizedString(StringIds.apt_inbox_filter_unread, unreadCount.toLong())

    val secondChanceText =
        localizedString(StringIds.apt_inbox_filter_second_chance, secondChanceCount.toLong())

    // listOfNotNull drops the second-chance option when its count is zero. For example, counts of
    // 3 and 0 give just All and Unread.
    val filterOptions = remember(unreadCount, secondChanceCount) {
        listOfNotNull(
            InboxFilterOption(
                InboxFilterType.All,
                allText
            ),
            InboxFilterOption(
                InboxFilterType.Unread,
                unreadText
            ),
            if (secondChanceCount > 0)
                InboxFilterOption(
                    InboxFilterType.SecondChance,
                    secondChanceText
                )
            else null
        )
    }

    // Reports the applied filter combination whenever it changes
    LaunchedEffect(selectedFilter, selectedFilterType) {
        // The campaign key goes in as a one-item main category list, and the inbox filter key goes
        // in as the sub category. LaunchedEffect also runs on first composition, so the starting
        // combination is reported too.
        trackingViewModel.track(
            TrackEvent.InboxFilterApplied,
            TrackProperties(
                mainCategory = listOf(selectedFilter.key),
                subCategory = selectedFilterType.key
            )
        )
    }

    // Padded on the start, top and end but not the bottom, then filled to the available size.
    Column(
        modifier = Modifier
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 0.dp
            )
            .fillMaxSize()
    ) {
        // The campaign selector appears only when filterState allows all modes. Otherwise the
        // filter stays at the mode set from filterState.type.
        InboxTopBar(
            style = style,
            selected = selectedFilter,
            showSelected = filterState.type == FilterType.ALL,
            onSelect = setFilter,
        )
        // Separates the title row from the filter options.
        Spacer(modifier = Modifier.height(12.dp))

        // Only the chosen option's type is kept, and it is written back into the saveable inbox
        // filter state.
        InboxFilterViewContainer(
            style = style,
            items = filterOptions,
            selected = selectedFilterType,
            onSelect = {
                setFilterType(it.type)
            },
            alignment = Alignment.Center

        )
        // Receives the already filtered list. Clicks pass unchanged to the caller's onItemClick.
        NotificationsLazyView(
            style = style,
            cards = filteredNotifications,
            onItemClick = onItemClick,
        )
    }
}

@Composable
fun InboxTopBar(
    style: AppItemStyle,
    selected: CampaignFilterType,
    showSelected: Boolean,
    onSelect: (CampaignFilterType) -> Unit
) {
    // Plain remember rather than saveable, so the picker starts closed again after recreation.
    val isExpanded = remember { mutableStateOf(false) }
    // Rebuilt on each composition. The list feeds both the picker and the label for the current
    // mode.
    val inboxOptions =
        listOf(
            CampaignFilterOption(
                CampaignFilterType.All,
                localizedString(StringIds.apt_inbox_filter_all),
            ),
            CampaignFilterOption(
                CampaignFilterType.Time,
                localizedString(StringIds.apt_campaign_filter_time),
            ),
            CampaignFilterOption(
                CampaignFilterType.Task,
                localizedString(StringIds.apt_campaign_filter_task),
            )
        )
    // The picker is emitted ahead of the title column and only while it is expanded. A selection
    // forwards the mode first and then closes the picker.
    if (isExpanded.value)
        OrderViewContainer(
            style = style,
            items = inboxOptions,
            selected = selected,
            onSelect = {
                onSelect(it)
                isExpanded.value = false
            }
        )
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The title text is scaled from a base size of 20, and the mode label is scaled from
            // 13.
            Text(
                text = localizedString(StringIds.apt_nav_inbox),
                modifier = Modifier.Companion.padding(
                    vertical = 4.dp,
                ),
                color = Color(style.textColor),
                fontSize = scaledFontSize(20),
                style = textStyleOf(style.typeface, FontWeight.Normal)

            )
            // When this is false, no mode label or picker trigger is shown, so isExpanded can
            // never become true.
            if (showSelected) {
                val interactionSource = remember { MutableInteractionSource() }
                // The click has no indication, so tapping opens the picker with no ripple.
                Row(
                    modifier = Modifier.Companion
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                        ) {
                            isExpanded.value = true
                        },
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {

                    // Falls back to an empty label when no option matches the selected mode.
                    val text =
                        inboxOptions.firstOrNull { it.type == selected }?.name ?: ""
                    Text(
                        text = text,
                        modifier = Modifier.Companion.padding(
                            vertical = 4.dp,
                        ),
                        color = Color(style.accentColor),
                        fontSize = scaledFontSize(13),
                        style = textStyleOf(style.typeface, FontWeight.Normal),
                    )

                    // The icon has no content description, so accessibility services skip it as
                    // decoration.
                    Icon(
                        painter = painterResource(
                            R.drawable.apt_icon_filter,
                        ),
                        contentDescription = null,
                        modifier = Modifier.Companion.size(20.dp),
                        tint = Color(style.accentColor)
                    )
                }
            }
        }
    }
}
