/*
 * Renders a campaign detail screen. CampaignDetailContainer stacks three layers in a full-screen
 * Box: a scrolling layer with header media and a content column, a bottom gradient, and a floating
 * slot drawn on top. The media's measured pixel height is stored in imageHeight, and the content
 * column reads it to set its top padding. The first pass therefore uses a fallback padding, and a
 * second pass repositions the column once the media has been laid out. CampaignDetailView fills
 * the container's two slots with a play call-to-action and an ordered list of section views.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun CampaignDetailContainer(
    style: AppItemStyle,
    item: FontValue,
    floatingContent: @Composable BoxScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Used both as the gradient's height and as the content column's bottom padding, so the last
    // section can scroll clear of the gradient overlay.
    val bottomBarHeight = 80.dp
    // Measured height of the header media in pixels, null until laid out
    var imageHeight by remember { mutableStateOf<Int?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Media and column are both children of this Box, so they overlap. Only the column's top
        // padding moves it below the media, and the media width and aspect ratio fix its height:
        // at 390dp wide it is 390 / 1.7727273 = 220dp tall.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color(style.primaryColor).copy(alpha = .1f))
        ) {
            // Background Image
            val imageModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7727273f)
                .align(Alignment.TopCenter)
                .onGloballyPositioned { coordinates ->
                    imageHeight = coordinates.size.height
                }

            // The value is copied to a local so the null check smart-casts. Video takes priority
            // over the image. If both URLs are null, nothing is drawn, imageHeight stays null, and
            // the column falls back to 16dp top padding.
            val videoUrl = item.videoUrl
            if (videoUrl != null) {
                AptVideoView(videoUrl, imageModifier)
            } else if (item.imageUrl != null) {
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop
                )
            }

            // Content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = imageHeight?.let { with(LocalDensity.current) { it.toDp() } - 44.dp } ?: 16.dp,
                        bottom = bottomBarHeight
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Header
                Row(
                    modifier = Modifier
                        .padding(horizontal = 32.dp, vertical = 12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The extra 30dp top padding applies only once media has been measured. For
                    // example, media measured at 660px with a density of 3 is 220dp, so the column
                    // starts at 176dp, 44dp above the media's bottom. The row's 12dp plus this
                    // 30dp then push the title down inside that overlap.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 16.dp, top = if (imageHeight != null) 30.dp else 0.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // The title is cut to two lines with an ellipsis, so long titles cannot
                        // push the icon or subtitle out of the weighted column.
                        Text(
                            text = item.title,
                            color = Color(style.primaryColor),
                            fontSize = scaledFontSize(28),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = textStyleOf(style.typeface, FontWeight.Bold)
                        )
                        // The value is copied to a local for smart-casting. A null or empty
                        // subtitle draws no pill at all, rather than an empty coloured shape.
                        val subtitle = item.subtitle
                        if (subtitle != null && subtitle.isNotEmpty()) {
                            // RoundedCornerShape(50) means 50 percent corners, which turns the
                            // wrapped text background into a pill.
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .background(
                                        Color(style.accentColor).copy(alpha = .1f),
                                        RoundedCornerShape(50)
                                    )
                            ) {
                                Text(
                                    text = subtitle,
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                                    color = Color(style.accentColor),
                                    fontSize = scaledFontSize(13),
                                    textAlign = TextAlign.Start,
                                    maxLines = 1,
                                    style = textStyleOf(style.typeface)
                                )
                            }
                        }
                    }

                    // This follows the weighted column, so it keeps its own measured width and the
                    // column takes the remaining row space.
                    AppIconView(
                        item.iconUrl,
                        Color(style.primaryColor).copy(alpha = .3f)
                    )
                }

                // Custom Content
                content()
            }
        }

        // Bottom Bar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(bottomBarHeight)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color(style.backgroundColor).copy(alpha = .8f))
                    )
                )
        )

        // Floating Action Bar
        Box(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .align(Alignment.BottomCenter)
        ) {
            // This slot is drawn last in the outer Box, so it sits above both the scrolling
            // content and the gradient, 12dp up from the bottom edge.
            floatingContent()
        }
    }
}

@Composable
fun CampaignDetailView(
    style: AppItemStyle,
    item: FontValue,
    snapshot: BannerSnapshot?,
    onButtonClicked: () -> Unit,
    navigateSupport: () -> Unit
) {
    // The calls inside content run in a Column with 16dp spacing, so their order here is their
    // vertical order below the header.
    CampaignDetailContainer(
        style = style,
        item = item,
        floatingContent = {
            PlayCTAView(style, onButtonClicked)
        },
        content = {
            CampaignDescriptionView(style, item)

            if (item.progress == null) {
                // This section is shown only when item.progress is null. It receives the
                // snapshot's progress, which is null when no snapshot was passed.
                OfferInfoView(style, item, snapshot?.progress)
            }

            OfferDailyRewardsView(style, item)

            if (item.progress != null){
                // This is the opposite condition from OfferInfoView, so exactly one of the two
                // sections appears for any item.
                TotalProgressView(style, item)
            }

            ActiveTaskGroupedLevelsView(style, item)
            TimeLevelsView(style, item)
            SupportCTAView(style, navigateSupport)
        }
    )
}
