package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier

/**
 * Full-screen empty state for offers: image, title, description and a FAQ button that calls
 * onActionClicked. VpnFallbackView uses the same layout, so keep the two in step.
 */
@Composable
internal fun OffersFallbackView(
    style: AppItemStyle,
    onActionClicked: () -> Unit
) {
    // Arrangement.Center centres the whole group vertically. Only the image is centred
    // horizontally; the texts rely on fillMaxWidth plus TextAlign.Center.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {

        Image(
            painter = painterResource(R.drawable.apt_empty_offers),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally).size(220
                .dp)
        )
        Text(
            text = stringResource(R.string.apt_offers_empty_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.titleColor),
            fontSize = fixedFontSize(24),
            textAlign = TextAlign.Center,
            style = boldTextStyle(style.appRankTypeface, FontWeight.Bold)
        )

        Text(
            text = stringResource(R.string.apt_offers_empty_desc),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.titleColor),
            fontSize = fixedFontSize(14),
            textAlign = TextAlign.Center,
            style = descriptionTextStyle(style.appRankTypeface)
        )

        // The padding comes before fillMaxWidth, so it adds 52.dp of space above and below the
        // button. The button background takes separatorColor and its label takes titleColor.
        AccentButton(
            colors = ButtonColors(Color(style.separatorColor)),
            contentStyle = ButtonContentStyle(14, Color(style.titleColor), style.appRankTypeface),
            modifier = Modifier.padding(vertical = 52.dp).fillMaxWidth().wrapContentHeight(),
            text = stringResource(R.string.apt_button_faq),
            onClick = onActionClicked
        )
    }
}

/**
 * Same layout and sizes as OffersFallbackView, with the VPN image and texts. Change both together.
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
            color = Color(style.titleColor),
            fontSize = fixedFontSize(24),
            textAlign = TextAlign.Center,
            style = boldTextStyle(style.appRankTypeface, FontWeight.Bold)
        )

        Text(
            text = stringResource(R.string.apt_vpn_desc),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.titleColor),
            fontSize = fixedFontSize(14),
            textAlign = TextAlign.Center,
            style = descriptionTextStyle(style.appRankTypeface)
        )

        AccentButton(
            colors = ButtonColors(Color(style.separatorColor)),
            contentStyle = ButtonContentStyle(14, Color(style.titleColor), style.appRankTypeface),
            modifier = Modifier.padding(vertical = 52.dp).fillMaxWidth().wrapContentHeight(),
            text = stringResource(R.string.apt_vpn_button),
            onClick = onActionClicked
        )
    }
}
