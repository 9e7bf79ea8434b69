/*
 * Small composables and helpers shared by the campaign screens: a tinted promotion icon, the
 * locked-offers header, level-count pairs, a px-to-dp conversion, and playCampaign. playCampaign
 * runs ClaimRewardStep and then sends the user to the campaign's store page. pxToDp reads
 * LocalDensity, so it can only be called from composition, while the level helpers and
 * playCampaign are plain functions.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

/** The promotion's mark, tinted. */
@Composable
fun StyleIcon(style: AppItemStyle, modifier: Modifier, color: Color) {
    Icon(painterResource(R.drawable.apt_fire_icon), null, modifier, tint = color)
}

/** Above the locked offers: the lock and the consent form's title, which opens the form. */
@Composable
fun LockedCenterContent(style: AppItemStyle, onConsentClicked: () -> Unit) {
    // clickable comes before padding in the modifier chain, so the 8dp above and below the row are
    // part of the tap target too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onConsentClicked)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(R.drawable.apt_lock_icon), null, Modifier.size(20.dp), tint = Color(style.textColor))
        Text(
            text = localizedString(StringIds.apt_consent_form_title),
            color = Color(style.textColor),
            fontSize = scaledFontSize(14),
            style = textStyleOf(style.typeface, FontWeight.Bold)
        )
    }
}

/** Levels completed (first) out of the time and task levels (second). */
fun Campaign.levelProgress(): Pair<Float, Float> = (timeRewards + taskRewards).levelCount()

/** Levels completed (first) out of the special event's levels (second). */
fun Campaign.specialLevelProgress(): Pair<Float, Float> = specialRewards.levelCount()

/**
 * Pairs the completed count with the total, both as floats so callers can divide directly. For
 * example, 5 configs with 2 completed give (2f, 5f). An empty list gives (0f, 0f), where that
 * division would be NaN.
 */
private fun List<RewardConfig>.levelCount(): Pair<Float, Float> = count { it.isCompleted }.toFloat() to size.toFloat()

/** A length in pixels as dp at the current density. */
@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/**
 * Play: records the click, reports the campaign's reward app ids, then opens the app's store page.
 */
fun playCampaign(context: Context, campaign: Campaign) {
    // Opening the store is the block given to execute, so it happens only when ClaimRewardStep
    // invokes that block.
    ClaimRewardStep(SamuraiSdk.controller, campaign).execute {
        // context need not be an Activity, and starting an activity from any other Context without
        // FLAG_ACTIVITY_NEW_TASK throws.
        val open = { uri: String ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        try {
            open("market://details?id=${campaign.appId}")
        } catch (e: android.content.ActivityNotFoundException) {
            // This second call has no catch of its own, so if nothing can open the web URL either,
            // the exception leaves the block.
            open("https://play.google.com/store/apps/details?id=${campaign.appId}")
        }
    }
}
