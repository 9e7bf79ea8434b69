/*
 * Builds the offers screen in Compose. OfferAppsView reads consent, usage access and VPN state and
 * the filter setting from composition locals, splits the offers into a time list and a task list,
 * and keeps the selected filter and task sort order in saveable state. It then picks one body: a
 * VPN notice, an empty-state notice, the locked list, or the full list. The full list,
 * OfferCenterView, puts a promotion countdown in its header, one item view per offer in its body,
 * and an FAQ button in its footer; the locked list swaps in locked cards. TopBar draws a header
 * above all of these.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

/**
 * Draws the screen header at full width, with its height taken from the content. It draws nothing
 * when the style has neither a header URL nor an icon.
 */
@Composable
private fun TopBar(style: AppItemStyle) {
    val url = style.headerImageUrl
    if (url != null) {
        // The error flag is keyed on the URL, so a new URL gets a fresh attempt. After a failed
        // load nothing is drawn; the bar does not fall back to the icon.
        remember(url) { mutableStateOf(false) }
            .let { hasError: MutableState<Boolean> ->
                if (!hasError.value) {
                    AptAsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentScale = ContentScale.Crop,
                        onError = { hasError.value = true })
                }
            }
    } else {
        // Without an image URL the style's drawable is shown instead
        val icon: Drawable? = style.icon
        // A null icon leaves the header empty, so the title row is the first thing in the screen
        // column.
        if (icon != null) {
            // toBitmap is called with its defaults, so the bitmap takes the drawable's intrinsic
            // size before it is stretched to full width.
            Image(
                bitmap = icon.toBitmap().asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
    }
}

/**
 * Shows a rounded bar with the style icon, a bold label and the countdown text. All three use the
 * accent color, on the style's background color.
 */
@Composable
internal fun PromotionTimerView(style: AppItemStyle, promotion: BannerSnapshot) {
    // The duration string below is derived from this value, so the text follows every update of
    // it.
    val remaining = rememberRemainingTime(promotion.endTime, 1000L)
    // Keyed on the remaining value, so the formatted duration is rebuilt on every tick.
    val duration = remember(remaining.value) { derivedStateOf { splitDuration(remaining.value).let { (d, h, m) -> "%02d:%02d:%02d".format(d, h, m) } } }
    // The label's weight of 1 lets it take all the width that the icon and the duration leave, so
    // the duration stays at the row's end and the label is centered in the gap. maxLines of 1
    // keeps both texts on a single line.
    Row(
        modifier = Modifier
            .background(Color(style.backgroundColor), RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            StyleIcon(
                style,
                Modifier
                    .padding(8.dp)
                    .size(20.dp),
                Color(style.accentColor)
            )
            Text(
                text = localizedString(StringIds.apt_offer_promotion_time),
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1.0f),
                color = Color(style.accentColor),
                fontSize = scaledFontSize(16),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textStyleOf(style.typeface, FontWeight.Bold)
            )
            Text(
                text = duration.value,
                modifier = Modifier.padding(8.dp),
                color = Color(style.accentColor),
                fontSize = scaledFontSize(16),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textStyleOf(style.typeface, FontWeight.Bold)
            )
        })
}

/**
 * Renders the full offer list: the promotion timer as header when a promotion exists, one
 * OfferAppItemView per offer, and the FAQ button with 48 dp of space below it as footer.
 */
@Composable
private fun OfferCenterView(
    style: AppItemStyle,
    data: List<FontValue>,
    promotion: BannerSnapshot?,
    onItemClick: (FontValue) -> Unit,
    onButtonClicked: (FontValue) -> Unit,
    onFAQClicked: () -> Unit
) {
    // Each item gets the promotion's progress, or null when there is no promotion. The first two
    // callbacks of OfferAppItemView both run onItemClick for that offer, and the third runs
    // onButtonClicked.
    val tracker = LocalTrackingViewModelProvider.current
    // Items that become visible are passed to the tracker.
    CampaignLazyColumn(
        data,
        header = {
            if (promotion != null) {
                // The timer is a list header, so it scrolls away with the offers.
                PromotionTimerView(style, promotion)
            }
        },
        content = { _, app ->
            val percent: Float? = promotion?.progress
            OfferAppItemView(
                style,
                app,
                percent,
                { onItemClick(app) },
                { onItemClick(app) },
                { onButtonClicked(app) })
        },
        footer = {
            AptButton(
                AptButtonColors(Color(style.buttonColor)),
                AptButtonContentStyle(14, Color(style.textColor), style.typeface),
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                localizedString(StringIds.apt_button_faq),
                onFAQClicked
            )
            Spacer(modifier = Modifier.height(48.dp))
        },
        onVisibleItems = { items ->
            tracker.trackVisible(items)
        }
    )
}

/**
 * Composes the header, the title with the filter and order controls, and one of four bodies below
 * them. The callbacks are passed through to the child that shows each control, and consent, usage
 * access and VPN state come from the permission view model rather than from parameters.
 */
@Composable
fun OfferAppsView(
    style: AppItemStyle,
    data: List<FontValue>,
    promotion: BannerSnapshot?,
    onItemClick: (FontValue) -> Unit,
    onButtonClicked: (FontValue) -> Unit,
    onFAQClicked: () -> Unit,
    onVPNClicked: () -> Unit,
    onUsageClicked: () -> Unit,
    onConsentClicked: () -> Unit
) {
    val tracker = LocalTrackingViewModelProvider.current
    val permissionViewModel = LocalPermissionViewModelProvider.current
    // filterType decides which filters may appear at all: showsTime and showsTask gate the two
    // options, and ONLY_TIME and ONLY_TASK fix the selection below.
    val filterType = LocalFilterStateProvider.current.type
    // collectAsState turns the permission flows into state. A change in consent, usage access or
    // VPN status therefore recomposes the screen, and it can change the body, the Time option's
    // disabled flag and the saved selection.
    val consentGiven = permissionViewModel.consentGiven.collectAsState()
    val usageGranted = permissionViewModel.usageAccessGranted.collectAsState()
    val vpnActive = permissionViewModel.isVpnActive.collectAsState()
    // Both lists are rebuilt only when the data list changes; the derived state inside remember
    // holds the filtered result between recompositions.
    val timeOffers =
        remember(data) {
            derivedStateOf {
                // Time offers are always ranked by highest price; the user's sort order only
                // applies to task offers.
                SortOption.Order.HighestPrice.sort(
                    data.filter { it.type == GroupType.Time })
            }
        }
    // Offers whose type is neither Time nor Task fall into neither list, so they are never shown
    // in the full or the locked list.
    val taskOffers =
        remember(data) {
            derivedStateOf { data.filter { it.type == GroupType.Task } }
        }
    // While usage access is not granted, Time is disabled but still listed. Tapping it calls
    // onUsageClicked instead of selecting it.
    val timeOption = FilterOption(
        type = FilterOption.Type.Time,
        name = localizedString(StringIds.apt_campaign_filter_time),
        disabled = !usageGranted.value
    )
    // Task depends on no permission, so it is always enabled.
    val taskOption = FilterOption(
        type = FilterOption.Type.Task,
        name = localizedString(StringIds.apt_campaign_filter_task),
        disabled = false
    )
    // Time is listed before Task, and that order decides which enabled filter becomes the default
    // under ALL.
    val filters = listOfNotNull(
        if (!filterType.showsTime()) null else timeOption,
        if (!filterType.showsTask()) null else taskOption
    )
    // The keys include whether each list is empty and whether usage access is granted. Gaining
    // usage access, or a list turning empty or non-empty, therefore resets the choice to the
    // computed default. rememberSaveable also restores the choice after recreation.
    val selected =
        rememberSaveable(filterType, timeOffers.value.isEmpty(), taskOffers.value.isEmpty(), usageGranted.value) {
            mutableStateOf((when (filterType) {
                // Under ALL, Task is picked outright only when tasks exist and no time offers do;
                // otherwise the first enabled filter wins. For example, with usage access not
                // granted Time is disabled, so Task is chosen. If neither filter is shown, Time is
                // the fallback.
                FilterType.ALL -> if (taskOffers.value.isNotEmpty() && timeOffers.value.isEmpty()) {
                    FilterOption.Type.Task
                } else {
                    (filters.firstOrNull { !it.disabled })?.type ?: FilterOption.Type.Time
                }

                // ONLY_TIME selects Time without checking usage access, so Time stays selected
                // even while its option is disabled.
                FilterType.ONLY_TIME -> FilterOption.Type.Time
                FilterType.ONLY_TASK -> FilterOption.Type.Task
            }))
        }
    // HighestPrice is listed first and is also the initial choice of selectedOrder below.
    val sortOptions = listOf(
        SortOption(
            SortOption.Order.HighestPrice,
            localizedString(StringIds.apt_campaign_task_order_highest)
        ),
        SortOption(SortOption.Order.LowestPrice, localizedString(StringIds.apt_campaign_task_order_lowest)),
        SortOption(SortOption.Order.Newest, localizedString(StringIds.apt_campaign_task_order_new)),
        SortOption(SortOption.Order.Oldest, localizedString(StringIds.apt_campaign_task_order_old))
    )
    // The chosen order is saved on its own and is not reset when the data or the filter changes.
    val selectedOrder = rememberSaveable { mutableStateOf(SortOption.Order.HighestPrice) }
    // Sorting runs again only when the task list or the chosen order changes. For example,
    // switching from Newest to LowestPrice re-sorts the same task list without filtering data
    // again.
    val orderedOffers =
        remember(taskOffers.value, selectedOrder.value) {
            derivedStateOf { selectedOrder.value.sort(taskOffers.value) }
        }
    // displayOffers is a plain list rather than a state, so the full and the locked list views
    // receive it directly.
    val displayOffers =
        remember(data, selected.value, selectedOrder.value) {
            // Keyed on the same inputs as the lists it reads, so switching filter or order picks
            // the other list without re-filtering.
            if (selected.value == FilterOption.Type.Time) timeOffers.value else orderedOffers.value
        }
    // Runs on first composition and on every change of filter or order, including order changes
    // made while Time is selected.
    LaunchedEffect(selected.value, selectedOrder.value) {
        // The sort key is sent only while Task is selected. For example, Time selected with Newest
        // chosen reports only the Time key and a null sort category.
        tracker.track(
            event = TrackEvent.OffersFilterApplied,
            TrackProperties(
                mainCategory = listOf(selected.value.key),
                sortCategory = ((if (selected.value == FilterOption.Type.Task) selectedOrder.value else null)?.key)
            )
        )
    }
    // The header comes first. Below it, a padded column holds a block that animates its size as
    // the order row appears and disappears, followed by the body.
    Column(modifier = Modifier.fillMaxSize(), content = {
        TopBar(style)
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxSize(),
            content = {
                Column(modifier = Modifier.animateContentSize(), content = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = style.offersTabTitle ?: localizedString(StringIds.apt_nav_offers),
                                modifier = Modifier.padding(vertical = 4.dp),
                                color = Color(style.textColor),
                                fontSize = scaledFontSize(20),
                                style = textStyleOf(style.typeface, FontWeight.Bold)
                            )
                            if (filters.size > 1) {
                                // The filter row appears only when both filters are available;
                                // with one filter there is nothing to switch.
                                FilterViewContainer(
                                    style,
                                    filters,
                                    listOf(selected.value),
                                    {
                                        // A disabled filter asks for usage access instead of being selected
                                        if (it.disabled) {
                                            onUsageClicked()
                                        } else {
                                            // A manual choice lasts until one of the keys of the
                                            // saved selection changes.
                                            selected.value = it.type
                                        }
                                    })
                            }
                        })
                    AnimatedVisibility(
                        visible = selected.value == FilterOption.Type.Task,
                        enter = fadeIn() + slideInVertically()
                    ) {
                        // The 12 dp spacer sits inside the animated block, so the gap above the
                        // order row appears and disappears along with it.
                        Column(
                            content = {
                                Spacer(modifier = Modifier.height(12.dp))
                                OrderViewContainer(
                                    style,
                                    sortOptions,
                                    selectedOrder.value,
                                    { selectedOrder.value = it.order })
                            })
                    }
                })
                if (vpnActive.value) {
                    // Body priority: an active VPN wins over everything, then an empty data list,
                    // then missing consent. Only when none of these holds is the full list shown.
                    VpnFallbackView(style = style, onActionClicked = onVPNClicked)
                } else if (data.isEmpty()) {
                    // The empty check looks at the unfiltered data. When offers exist but none
                    // match the selected filter, a list view is still shown with an empty list.
                    OffersFallbackView(style = style, onActionClicked = onFAQClicked)
                } else if (!consentGiven.value) {
                    // Without consent the same filtered and ordered offers are shown, but in
                    // locked form.
                    OfferLockedCenterView(
                        style = style,
                        data = displayOffers,
                        onFAQClicked = onFAQClicked,
                        onConsentClicked = onConsentClicked
                    )
                } else {
                    // Only this path uses the promotion and the item callbacks; the locked path
                    // needs just the FAQ and consent callbacks.
                    OfferCenterView(style, displayOffers, promotion, onItemClick, onButtonClicked, onFAQClicked)
                }
            })
    })
}

/**
 * Shows the same offers in locked form: LockedCenterContent as header, one OfferLockedItemView per
 * offer whose tap runs onConsentClicked, and the same FAQ footer as the full list. Unlike the full
 * list, it reports no visible items to a tracker.
 */
@Composable
fun OfferLockedCenterView(
    style: AppItemStyle,
    data: List<FontValue>,
    onFAQClicked: () -> Unit,
    onConsentClicked: () -> Unit
) {
    CampaignLazyColumn(
        items = data,
        header = { LockedCenterContent(style, onConsentClicked) },
        content = { _, app ->
            OfferLockedItemView(style, app, onConsentClicked)
        },
        footer = {
            AptButton(
                AptButtonColors(Color(style.buttonColor)),
                AptButtonContentStyle(14, Color(style.textColor), style.typeface),
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                localizedString(StringIds.apt_button_faq),
                onFAQClicked
            )
            Spacer(modifier = Modifier.height(48.dp))
        }
    )
}
