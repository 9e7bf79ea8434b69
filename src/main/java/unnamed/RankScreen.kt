/*
 * Shows the user's rank screen. The multiplier in the current UserInfo picks one of four tiers,
 * and the tier selects both the factor icon and the tier name in the title, while the raw
 * multiplier fills the description. A logo, the stacked icon box, two texts and a continue button
 * are spread down the screen. Because userInfo is a State, a change to the user recomposes the
 * screen, and onCancel is its only exit.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.foundation.Image
import com.melrolor.rewardscore.R

/**
 * Reading userInfo.value during composition subscribes this function to the State. For example, a
 * multiplier change from 1.2f to 1.3f re-runs the mapping and switches the icon and tier name from
 * the second tier to the third.
 */
@Composable
fun RankScreen(style: AppItemStyle, userInfo: State<UserInfo?>, onCancel: () -> Unit) {
    // Exact float matching maps 1.1f to 1 through 1.4f to 4. Any other multiplier, such as 1.15f,
    // or a null user gives 0.
    val rank: Int = userInfo.value?.let { safeUserInfo ->
        when (safeUserInfo.rewardMultiplier) {
            // Each arm's number is the tier index that both later when expressions switch on, so
            // adding a tier means adding an arm in all three.
            1.1f -> 1
            1.2f -> 2
            1.3f -> 3
            1.4f -> 4
            else -> 0
        }
    } ?: 0
    // Inside this branch rank is 1 to 4, so the else arms of the later when expressions are never
    // taken.
    if (rank != 0) {
        // The outer Box paints the style's background across the whole screen; the Column inside
        // does all the layout.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(style.backgroundColor))
        ) {
            // SpaceBetween puts the logo at the top and the button column at the bottom of the
            // area left inside the 17dp and 50dp padding, and shares the remaining height between
            // the children.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 17.dp, vertical = 50.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the logo's width is fixed, at 250dp, while its height wraps the image; as
                // the first child it sits at the top.
                Image(
                    painter = painterResource(R.drawable.apt_logo_dark),
                    contentDescription = null,
                    modifier = Modifier
                        .width(250.dp)
                        .wrapContentHeight()
                )
                // A fixed 314 by 160 box stacks the centered fire icon, the full-size factor icon
                // pushed down 20dp, and the bottom-end coins. Later children draw over earlier
                // ones.
                Box(Modifier.size(314.dp, 160.dp)) {
                    // A 140dp square centered in the 160dp-tall box leaves 10dp above and below
                    // it.
                    Image(
                        painter = painterResource(R.drawable.apt_fire_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(140.dp, 140.dp)
                            .align(Alignment.Center)
                    )
                    // Icon tints the factor drawable with the style's text color. fillMaxSize
                    // makes it 314 by 160, and the 20dp top padding then leaves a 314 by 140
                    // drawing area.
                    Icon(
                        painter = painterResource(
                            when (rank) {
                                1 -> R.drawable.apt_factor_1_1x
                                2 -> R.drawable.apt_factor_1_2x
                                3 -> R.drawable.apt_factor_1_3x
                                4 -> R.drawable.apt_factor_1_4x
                                else -> throw NoWhenBranchMatchedException()
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 20.dp),
                        tint = Color(style.textColor)
                    )
                    // The padding comes before the size, so the 95 by 80 image sits 30dp in from
                    // the box's right edge and flush with its bottom.
                    Image(
                        painter = painterResource(R.drawable.apt_image_coins),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 30.dp)
                            .size(95.dp, 80.dp)
                            .align(Alignment.BottomEnd),
                        alignment = Alignment.BottomEnd
                    )
                }
                // The localized tier name is passed as the argument of the title string.
                val title = localizedString(
                    StringIds.apt_rank_view_title,
                    localizedString(
                        when (rank) {
                            1 -> StringIds.apt_rank_bronze
                            2 -> StringIds.apt_rank_silver
                            3 -> StringIds.apt_rank_gold
                            4 -> StringIds.apt_rank_diamond
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                )
                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = 24.dp),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(24),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface, FontWeight.Bold)
                )
                // The value is read again from userInfo. The 1.0 fallback applies only if the user
                // becomes null.
                Text(
                    text = localizedString(
                        StringIds.apt_rank_view_desc,
                        userInfo.value?.rewardMultiplier ?: 1.0
                    ),
                    color = Color(style.textColor),
                    fontSize = scaledFontSize(18),
                    textAlign = TextAlign.Center,
                    style = textStyleOf(style.typeface)
                )
                // Filling the width and aligned to the end, this column only adds 10dp of space
                // between the description and the full-width button.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.End)
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The background color serves as the button's text color, against an accent
                    // fill. A click only forwards to onCancel.
                    AptButton(
                        colors = AptButtonColors(backgroundColor = Color(style.accentColor)),
                        contentStyle = AptButtonContentStyle(20, Color(style.backgroundColor), style.typeface),
                        modifier = Modifier.fillMaxWidth(),
                        text = localizedString(StringIds.apt_dialog_continue),
                        onClick = { onCancel() }
                    )
                }
            }
        }
    } else {
        // With no matching rank nothing is drawn, and onCancel runs during composition, again on
        // every recomposition while rank stays 0.
        onCancel()
    }
}
