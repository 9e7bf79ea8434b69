/*
 * Draws the final onboarding screen: a stack of graphics, a title, a description and a button that
 * calls onComplete. The outer column places these four children with SpaceBetween inside its
 * padding. The graphics sit at the top, the button sits at the bottom, and any spare height goes
 * into the gaps between them. Every colour and the typeface come from the passed AppItemStyle, and
 * the texts come from localized string ids.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

object OnBoardingEndView {
    @JvmStatic
    @Composable
    fun Content(style: AppItemStyle, onComplete: () -> Unit) {
        // The background comes before the padding, so the transparent fill covers the full area
        // and only the content is inset, by 20 dp at the sides and 80 dp at top and bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .padding(start = 20.dp, top = 80.dp, end = 20.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The graphic group takes 80% of the content width, and its four rows (three bars and
            // one overlay Box) sit 12 dp apart.
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each bar's width fraction is relative to this 80% column, so this first bar is
                // 0.4 × 0.8 = 0.32 of the content width. The bars grow in width and alpha step by
                // step, from 0.2 to 0.6 alpha, up to the full-width bar at alpha 1 below.
                Icon(
                    painter = painterResource(R.drawable.apt_factor_1_1x),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.4f),
                    tint = Color(style.primaryColor).copy(alpha = 0.2f)
                )
                Icon(
                    painter = painterResource(R.drawable.apt_factor_1_2x),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.6f),
                    tint = Color(style.primaryColor).copy(alpha = 0.4f)
                )
                Icon(
                    painter = painterResource(R.drawable.apt_factor_1_3x),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.8f),
                    tint = Color(style.primaryColor).copy(alpha = 0.6f)
                )

                // The Box stacks its children, so the fire and coin images overlap the last and
                // widest bar.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.apt_fire_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(0.4f)
                            .align(Alignment.TopCenter)
                    )
                    Icon(
                        painter = painterResource(R.drawable.apt_factor_1_4x),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        tint = Color(style.primaryColor).copy(alpha = 1f)
                    )
                    // Padding comes before fillMaxSize, so the 30% is taken of the space left
                    // after the 40 dp end inset. The painted image is pinned to the bottom end of
                    // its own bounds.
                    Image(
                        painter = painterResource(R.drawable.apt_image_coins),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 40.dp)
                            .fillMaxSize(0.3f)
                            .align(Alignment.CenterEnd),
                        alignment = Alignment.BottomEnd
                    )
                }
            }

            Text(
                text = localizedString(StringIds.apt_onboarding_end_title),
                modifier = Modifier.fillMaxWidth(),
                color = Color(style.primaryColor),
                fontSize = scaledFontSize(24),
                textAlign = TextAlign.Center,
                style = textStyleOf(style.typeface, FontWeight.Bold)
            )
            Text(
                text = localizedString(StringIds.apt_onboarding_end_desc),
                modifier = Modifier.fillMaxWidth(),
                color = Color(style.primaryColor),
                fontSize = scaledFontSize(13),
                textAlign = TextAlign.Center,
                style = textStyleOf(style.typeface)
            )

            // The button's label uses textColor on buttonColor, not the primary colour used by the
            // texts above.
            AptButton(
                colors = AptButtonColors(
                    backgroundColor = Color(style.buttonColor)
                ),
                contentStyle = AptButtonContentStyle(
                    textSize = 20,
                    color = Color(style.textColor),
                    typeface = style.typeface
                ),
                modifier = Modifier.fillMaxWidth(),
                text = localizedString(StringIds.apt_onboarding_end_button),
                onClick = { onComplete() }
            )
        }
    }
}
