/*
 * Two composable fallback screens share one layout: a full-size column, centered vertically,
 * holding a 220 dp image, a bold title, a description and a full-width button. One screen uses the
 * empty-offers resources and the other the VPN ones. Colors and typeface come from the given
 * AppItemStyle. The only behavior is passing button clicks to onActionClicked.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

/**
 * In the empty-offers variant, the button shows the FAQ label and calls onActionClicked directly.
 */
@Composable
internal fun OffersFallbackView(
    style: AppItemStyle,
    onActionClicked: () -> Unit
) {
    // fillMaxSize with Center arrangement puts the whole stack in the vertical middle of the
    // screen, so adding children moves every item.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {

        // contentDescription is null, so accessibility services treat the image as decorative. The
        // align call centers it because the column's default horizontal alignment is Start.
        Image(
            painter = painterResource(R.drawable.apt_empty_offers),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).size(220
                .dp)
        )
        // The title uses base size 24 passed through scaledFontSize, in bold. fillMaxWidth
        // together with TextAlign.Center centers wrapped lines across the column.
        Text(
            text = stringResource(R.string.apt_offers_empty_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.textColor),
            fontSize = scaledFontSize(24),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )

        // The description uses base size 14 and passes no explicit weight to textStyleOf.
        Text(
            text = stringResource(R.string.apt_offers_empty_desc),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface)
        )

        // The padding comes before fillMaxWidth, so it adds 52.dp of space above and below the
        // button. The button background takes buttonColor and its label takes textColor.
        AptButton(
            colors = AptButtonColors(Color(style.buttonColor)),
            contentStyle = AptButtonContentStyle(14, Color(style.textColor), style.typeface),
            modifier = Modifier.padding(vertical = 52.dp).fillMaxWidth().wrapContentHeight(),
            text = stringResource(R.string.apt_button_faq),
            onClick = onActionClicked
        )
    }
}

/**
 * The VPN variant has the same structure as OffersFallbackView, and only the drawable and string
 * resources differ. A layout change must therefore be made in both functions to keep them
 * matching.
 */
@Composable
internal fun VpnFallbackView(
    style: AppItemStyle,
    onActionClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {

        Image(
            painter = painterResource(R.drawable.apt_vpn_image),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).size(220
                .dp)
        )
        Text(
            text = stringResource(R.string.apt_vpn_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.textColor),
            fontSize = scaledFontSize(24),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )

        Text(
            text = stringResource(R.string.apt_vpn_desc),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface)
        )

        // This button uses the same padding, colors and size 14 as the offers button, but takes
        // its label from the VPN button string.
        AptButton(
            colors = AptButtonColors(Color(style.buttonColor)),
            contentStyle = AptButtonContentStyle(14, Color(style.textColor), style.typeface),
            modifier = Modifier.padding(vertical = 52.dp).fillMaxWidth().wrapContentHeight(),
            text = stringResource(R.string.apt_vpn_button),
            onClick = onActionClicked
        )
    }
}
