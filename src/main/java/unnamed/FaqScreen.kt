/*
 * Builds a scrollable FAQ screen from two hard-coded sections of localized question and answer
 * pairs, followed by a support button. FAQScreen lists the sections and passes each one its list
 * position. FAQSectionView gives each row a callback that sends a tracking event tagged with the
 * section and item positions. FAQSectionItemView keeps its own expanded flag and calls that
 * callback only when a row opens. The support button records its own event before it calls
 * navigateSupport.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.melrolor.rewardscore.R

@Composable
private fun FAQSectionItemView(
    style: AppItemStyle,
    item: FaqItem,
    onToggle: (FaqItem) -> Unit
) {
    // Expansion lives in this composable's remembered state, seeded once from item.expanded.
    // Toggling never writes back to the item. Because the remember has no key, a different item
    // shown at the same position keeps the earlier flag.
    var expanded by remember { mutableStateOf(item.expanded) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(style.textColor).copy(alpha = 0.1f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The flag flips first so the check below sees the new value. onToggle therefore
                // fires only when a row opens, never when it closes.
                expanded = !expanded
                if (expanded) {
                    onToggle(item)
                }
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The plus icon marks a collapsed row and the minus icon an open one, following the same
        // flag that controls the answer text.
        Icon(
            painter = painterResource(if (!expanded) R.drawable.apt_icon_plus else R.drawable.apt_icon_minus),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp, start = 24.dp)
                .size(16.dp),
            tint = Color(style.textColor).copy(alpha = 0.7f)
        )

        Column(
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    bottom = 12.dp,
                    end = 24.dp
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                item.question,
                style = textStyleOf(style.typeface, FontWeight.Bold),
                color = Color(style.textColor),
                fontSize = scaledFontSize(17),
                textAlign = TextAlign.Start
            )

            // The answer is composed only while the row is open. When the row is closed, its
            // height is just the question and its padding.
            if (expanded) {
                Text(
                    item.answer,
                    style = textStyleOf(style.typeface, FontWeight.Normal),
                    color = Color(style.textColor).copy(alpha = 0.7f),
                    fontSize = scaledFontSize(16),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

@Composable
private fun FAQSectionView(
    style: AppItemStyle,
    section: FaqSection,
    sectionIndex: Int,
) {
    // The tracker comes from a composition local, so this composable must run under a provider of
    // LocalTrackingViewModelProvider.
    val tracker = LocalTrackingViewModelProvider.current
    Column {
        // A long section title is cut to one line rather than wrapping.
        Text(
            section.title,
            style = textStyleOf(style.typeface, FontWeight.Bold),
            color = Color(style.textColor),
            modifier = Modifier.padding(12.dp),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Each item reports its position within this section together with the section's
            // index. For example, the second question of the second section tracks sectionIndex 1
            // and index 1. The FaqItem passed to the callback plays no part in the event.
            section.items.forEachIndexed { index, it ->
                FAQSectionItemView(style, it) { faqItem ->
                    tracker.track(
                        event = TrackEvent.FAQQuestionExtended,
                        properties = TrackProperties(
                            sectionIndex = sectionIndex,
                            index = index,
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun FAQScreen(
    style: AppItemStyle,
    navigateSupport: () -> Unit
) {
    val tracker = LocalTrackingViewModelProvider.current
    // The list is rebuilt on every recomposition from localized strings. It holds two sections,
    // with questions 1 to 3 under title 0 and questions 4 to 7 under title 1. Every item starts
    // collapsed.
    val sections = listOf(
        FaqSection(
            title = localizedString(StringIds.apt_faq_content_title_0),
            items = listOf(
                FaqItem(
                    question = localizedString(StringIds.apt_faq_content_q_1),
                    answer = localizedString(StringIds.apt_faq_content_a_1),
                    expanded = false
                ),
                FaqItem(
                    question = localizedString(StringIds.apt_faq_content_q_2),
                    answer = localizedString(StringIds.apt_faq_content_a_2),
                    expanded = false
                ),
                FaqItem(
                    question = localizedString(StringIds.apt_faq_content_q_3),
                    answer = localizedString(StringIds.apt_faq_content_a_3),
                    expanded = false
                )
            )
        ),
        FaqSection(
            title = localizedString(StringIds.apt_faq_content_title_1),
            items = listOf(
                FaqItem(
                    question = localizedString(StringIds.apt_faq_content_q_4),
                    answer = localizedString(StringIds.apt_faq_content_a_4),
                    expanded = false
                ),
                FaqItem(
                    question = localizedString(StringIds.apt_faq_content_q_5),
                    answer = localizedString(StringIds.apt_faq_content_a_5),
                    expanded = false
                ),
                FaqItem(
                    question = localizedString(StringIds.apt_faq_content_q_6),
                    answer = localizedString(StringIds.apt_faq_content_a_6),
                    expanded = false
                ),
                FaqItem(
                    question = localizedString(StringIds.apt_faq_content_q_7),
                    answer = localizedString(StringIds.apt_faq_content_a_7),
                    expanded = false
                )
            )
        )
    )

    // Only this outer column scrolls. The inner column's fillMaxSize sits inside it, so the
    // content sets the height.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .padding(
                    top = 60.dp,
                    start = 20.dp,
                    end = 12.dp
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            Text(
                localizedString(StringIds.apt_faq_screen_title),
                style = textStyleOf(style.typeface, FontWeight.Bold),
                color = Color(style.textColor),
                modifier = Modifier.padding(horizontal = 12.dp),
                fontSize = scaledFontSize(18),
                maxLines = 1
            )

            Column(
                modifier = Modifier
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // A section's index is its place in the sections list. Reordering the list changes
                // the sectionIndex values sent with tracking events.
                sections.forEachIndexed { index, it ->
                    FAQSectionView(style, it, index)
                }

                // The support button sits in the same column as the sections, so it scrolls with
                // them and comes after the last section.
                AptButton(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = localizedString(StringIds.apt_faq_support),
                    colors = AptButtonColors(
                        backgroundColor = Color(style.buttonColor)
                    ),
                    contentStyle = AptButtonContentStyle(
                        color = Color(style.textColor),
                        textSize = 14,
                        typeface = style.typeface
                    ),
                    onClick = {
                        tracker.track(event = TrackEvent.FAQSupportClicked, properties = null)
                        navigateSupport()
                    }
                )
            }
        }
    }
}
