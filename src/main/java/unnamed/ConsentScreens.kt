/*
 * Draws the consent form in Compose: a logo, a title, a description, a line of text with tappable
 * terms and privacy links, then accept and reject buttons. ConsentPermissionScreen wraps
 * ConsentFormPermissionView and turns its Boolean result into one of two callbacks: true calls
 * onUpdateConsent and false calls onCancel. ConsentExtraTextView tags the two link spans with
 * string annotations. On a tap, it looks up which annotation covers the tapped character and opens
 * that URL. Colors and typeface all come from the AppItemStyle that is passed in.
 */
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

@Composable
internal fun ConsentExtraTextView(style: AppItemStyle) {
    val uriHandler = LocalUriHandler.current
    // The text is three styled spans in order: body text in textColor, then the terms and privacy
    // labels in accentColor. Only the last two carry annotations.
    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(color = Color(style.textColor), fontSize = scaledFontSize(14), fontFamily = FontFamily(style.typeface))) { append(localizedString(StringIds.apt_consent_form_more)) }
        // The tag and URL cover every character appended until the matching pop(), and the click
        // handler queries by this tag.
        pushStringAnnotation("terms", "https://insights.offerwall.example/offerwall-terms-of-use")
        withStyle(SpanStyle(color = Color(style.accentColor), fontSize = scaledFontSize(14), fontFamily = FontFamily(style.typeface))) { append(localizedString(StringIds.apt_consent_form_more_terms)) }
        // Closing the terms annotation here keeps it from also covering the privacy label.
        pop()
        pushStringAnnotation("policy", "https://insights.offerwall.example/offerwall-privacy-policy")
        withStyle(SpanStyle(color = Color(style.accentColor), fontSize = scaledFontSize(14), fontFamily = FontFamily(style.typeface))) { append(localizedString(StringIds.apt_consent_form_more_privacy)) }
        pop()
    }
    // ClickableText passes the offset of the tapped character, so querying the range
    // offset..offset returns only annotations that span that one character.
    ClickableText(annotated, modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp)) { offset ->
        // Open the link annotated at the tapped position, if any
        annotated.getStringAnnotations("terms", offset, offset).firstOrNull()?.let {
            uriHandler.openUri(it.item)
        }
        // Both lookups run on each tap, but the two annotated ranges don't overlap, so at most one
        // URL opens. A tap on the body text matches neither and does nothing.
        annotated.getStringAnnotations("policy", offset, offset).firstOrNull()?.let {
            uriHandler.openUri(it.item)
        }
    }
}

@Composable
internal fun ConsentPermissionScreen(style: AppItemStyle, onCancel: () -> Unit, onUpdateConsent: () -> Unit) {
    ConsentFormPermissionView(style) { if (!it) onCancel() else onUpdateConsent() }
}

/**
 * onResult gets true from the accept button and false from the reject button, and it is called
 * again on every tap.
 */
@Composable
internal fun ConsentFormPermissionView(style: AppItemStyle, onResult: (Boolean) -> Unit) {
    // Fills the available height on a white background, and its children stack top to bottom in
    // the order they are declared.
    Column(Modifier
        .fillMaxHeight()
        .background(Color.White)
        .padding(10.dp)) {
        // The null contentDescription marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painterResource(R.drawable.apt_logo_welcome),
            null,
            Modifier
                .fillMaxWidth()
                .wrapContentHeight())
        Text(
            localizedString(StringIds.apt_consent_form_title),
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface, FontWeight.Bold))
        Text(
            localizedString(StringIds.apt_consent_form_desc),
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface))
        ConsentExtraTextView(style)

        // The nested column holds both buttons full width, 10dp below the link text.
        Column(Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = 10.dp),
            verticalArrangement = Arrangement.Center) {
            // Accept is filled with accentColor and labeled in buttonTextColor. Reject has a white
            // fill, a textColor label and normal weight.
            AptButton(
                AptButtonColors(backgroundColor = Color(style.accentColor)),
                AptButtonContentStyle(textSize = 20, color = Color(style.buttonTextColor), typeface = style.typeface),
                Modifier.fillMaxWidth(),
                localizedString(StringIds.apt_dialog_accept)) { onResult(true) }
            AptButton(
                AptButtonColors(backgroundColor = Color.White),
                AptButtonContentStyle(textSize = 20, color = Color(style.textColor), typeface = style.typeface, weight = FontWeight.Normal),
                Modifier.fillMaxWidth(),
                localizedString(StringIds.apt_dialog_reject)) { onResult(false) }
        }
    }
}
