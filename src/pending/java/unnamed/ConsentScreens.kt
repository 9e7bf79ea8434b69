package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/**
 * Both link spans carry a tag and URL; the tags must match the ones looked up in the tap handler
 * below.
 */
@Composable
internal fun ConsentExtraTextView(style: AppItemStyle) {
    val uriHandler = LocalUriHandler.current
    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(color = Color(style.textColor), fontSize = textUnitOf(14), fontFamily = style.typeface.toFontFamily())) { append(stringResource(StringIds.apt_consent_form_more)) }
        // Everything appended between this push and the next pop() is linked, so the terms link
        // covers only the terms text.
        pushStringAnnotation("terms", "https://insights.offerwall.example/offerwall-terms-of-use")
        withStyle(SpanStyle(color = Color(style.accentColor), fontSize = textUnitOf(14), fontFamily = style.typeface.toFontFamily())) { append(stringResource(StringIds.apt_consent_form_more_terms)) }
        // Without this pop(), the policy text would carry the terms link as well.
        pop()
        pushStringAnnotation("policy", "https://insights.offerwall.example/offerwall-privacy-policy")
        withStyle(SpanStyle(color = Color(style.accentColor), fontSize = textUnitOf(14), fontFamily = style.typeface.toFontFamily())) { append(stringResource(StringIds.apt_consent_form_more_privacy)) }
        pop()
    }
    ClickableText(annotated, modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp)) { offset ->
        // Open the link annotated at the tapped position, if any
        annotated.getStringAnnotations("terms", offset, offset).firstOrNull()?.let {
            uriHandler.openUri(it.item)
        }
        // The two tagged spans never overlap, so one tap opens at most one link.
        annotated.getStringAnnotations("policy", offset, offset).firstOrNull()?.let {
            uriHandler.openUri(it.item)
        }
    }
}

@Composable
internal fun ConsentPermissionScreen(style: AppItemStyle, onCancel: () -> Unit, onUpdateConsent: () -> Unit) {
    // Reject (false) goes to onCancel and accept (true) goes to onUpdateConsent.
    ConsentFormPermissionView(style) { if (!it) onCancel() else onUpdateConsent() }
}

@Composable
internal fun ConsentFormPermissionView(style: AppItemStyle, onResult: (Boolean) -> Unit) {
    Column(Modifier
        .fillMaxHeight()
        .background(Color.White)
        .padding(10.dp)) {
        // A null content description makes the logo decorative, so accessibility services skip it.
        Image(
            painterResource(DrawableIds.apt_logo_welcome),
            null,
            Modifier
                .fillMaxWidth()
                .wrapContentHeight())
        Text(
            stringResource(StringIds.apt_consent_form_title),
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            color = Color(style.textColor),
            fontSize = textUnitOf(14),
            textAlign = TextAlign.Center,
            style = weightedTextStyle(style.typeface, FontWeight.Bold))
        Text(
            stringResource(StringIds.apt_consent_form_desc),
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            color = Color(style.textColor),
            fontSize = textUnitOf(14),
            textAlign = TextAlign.Center,
            style = baseTextStyle(style.typeface))
        // The terms and privacy links sit below the description and above the buttons.
        ConsentExtraTextView(style)

        Column(Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = 10.dp),
            verticalArrangement = Arrangement.Center) {
            AptButton(
                AptButtonColors(background = Color(style.accentColor)),
                ButtonContentStyle(fontSize = 20, color = Color(style.buttonTextColor), font = style.typeface),
                Modifier.fillMaxWidth(),
                stringResource(StringIds.apt_dialog_accept)) { onResult(true) }
            // The reject button has a white background and the plain text colour, so it looks
            // secondary to accept.
            AptButton(
                AptButtonColors(background = Color.White),
                ButtonContentStyle(fontSize = 20, color = Color(style.textColor), font = style.typeface, fontWeight = FontWeight.Normal),
                Modifier.fillMaxWidth(),
                stringResource(StringIds.apt_dialog_reject)) { onResult(false) }
        }
    }
}
