/*
 * Renders a usage-access consent screen and sends the user to the system usage-access settings.
 * UsageAccessScreen collects usageAccessGranted from the view model and calls onCancel once it
 * becomes true. It passes a callback to UsageAccessView, which draws a title, image, description
 * and accept and reject buttons. Accepting starts the settings activity for this package; if that
 * throws, the error is logged and a remembered flag shows PermissionAlertDialog until the user
 * closes it. Rejecting calls onCancel directly.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melrolor.rewardscore.R

/**
 * Shown only when opening the settings screen fails. confirmButton is empty, so the single
 * continue button, an outside tap and a back press all call onCloseDialog.
 */
@Composable
fun PermissionAlertDialog(
    style: AppItemStyle,
    onCloseDialog: () -> Unit
) {
    // Read here so the body text can name the app through appName.
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = { onCloseDialog() },
        confirmButton = {},
        dismissButton = {
            AptButton(
                colors = AptButtonColors(
                    backgroundColor = Color(style.accentColor),
                ),
                contentStyle = AptButtonContentStyle(
                    textSize = 20,
                    color = Color(style.textColor),
                    typeface = style.typeface
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
                text = localizedString(StringIds.apt_dialog_continue),
                onClick = onCloseDialog
            )
        },
        backgroundColor = Color(style.primaryColor),
        title = {
            Text(
                text = localizedString(StringIds.apt_permission_alert_title),
                color = Color(style.textColor),
                fontSize = scaledFontSize(20),
                style = textStyleOf(style.typeface, FontWeight.Bold),
            )
        },
        text = {
            Text(
                text = localizedString(
                    StringIds.apt_permission_alert_usage_stats_body,
                    context.appName()
                ),
                color = Color(style.textColor),
                fontSize = scaledFontSize(14),
                style = textStyleOf(style.typeface),
            )
        }
    )
}

/**
 * Stateless layout that holds no permission logic and only reports the user's choice: true from
 * accept and false from reject.
 */
@Composable
fun UsageAccessView(
    style: AppItemStyle,
    onClick: (usageAccess: Boolean) -> Unit
) {
    // Background comes before padding, so the colour fills the whole screen while the 20dp sides
    // and 120dp top and bottom only inset the content.
    val rootModifier = Modifier
        .fillMaxSize()
        .background(color = MaterialTheme.colors.background)
        .padding(start = 20.dp, top = 120.dp, end = 20.dp, bottom = 120.dp)
    Column(
        modifier = rootModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = localizedString(StringIds.apt_usage_access_title),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.primaryColor),
            fontSize = scaledFontSize(24),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface, FontWeight.Bold),
        )
        Image(
            painter = painterResource(id = R.drawable.apt_image_multiple_coins),
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .size(220.dp),
            contentDescription = null,
        )
        Text(
            text = localizedString(StringIds.apt_usage_access_desc),
            modifier = Modifier.fillMaxWidth(),
            color = Color(style.primaryColor),
            fontSize = scaledFontSize(14),
            textAlign = TextAlign.Center,
            style = textStyleOf(style.typeface),
        )
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxWidth()
                .padding(top = 10.dp)
        ) {
            AptButton(
                colors = AptButtonColors(
                    backgroundColor = Color(style.accentColor)
                ),
                contentStyle = AptButtonContentStyle(
                    textSize = 20,
                    color = Color(style.textColor),
                    typeface = style.typeface
                ),
                modifier = Modifier
                    .fillMaxWidth(),
                text = localizedString(StringIds.apt_dialog_accept),
                onClick = {
                    onClick(true)
                }
            )
            // Filled with the screen background colour and given bold primary-colour text, so it
            // reads as a secondary action beside the accent-coloured accept button.
            AptButton(
                colors = AptButtonColors(
                    backgroundColor = MaterialTheme.colors.background
                ),
                contentStyle = AptButtonContentStyle(
                    textSize = 20,
                    color = Color(style.primaryColor),
                    typeface = style.typeface,
                    weight = FontWeight.Bold,
                ),
                modifier = Modifier
                    .fillMaxWidth(),
                text = localizedString(StringIds.apt_dialog_reject),
                onClick = {
                    onClick(false)
                }
            )
        }
    }
}

@Composable
fun UsageAccessScreen(style: AppItemStyle, onCancel: () -> Unit) {
    val context = LocalContext.current
    // Permission state comes from a view model supplied through a composition local, so this
    // screen needs a provider above it.
    val viewModel = LocalPermissionViewModelProvider.current
    val usageAccessState = viewModel.usageAccessGranted.collectAsState()
    // Held with remember, so it survives recomposition but resets if the composable leaves the
    // composition.
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Keyed on the collected value, so the effect reruns on each change. onCancel is called
    // whenever access turns true, including on first composition if access is already granted,
    // which closes the screen after the user returns from settings.
    LaunchedEffect(usageAccessState.value) {
        if (usageAccessState.value == true) {
            onCancel()
        }
    }
    UsageAccessView(style = style, onClick = { usageAccess ->
        if (usageAccess) {
            // Need to trigger permissions prompt
           try {
                val intent =
                    Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                // The package URI points the settings screen at this app's own entry.
                intent.data = Uri.fromParts("package", context.packageName, null)
                // Request code 1 is passed with the intent; if findActivity returns null, nothing
                // is launched and no dialog appears.
                context.findActivity()?.startActivityForResult(intent, 1)
            } catch (e: Exception) {
                // localizedMessage can be null, so a fixed text is logged instead.
                Logger.log(e.localizedMessage ?: "Cannot navigate request stats permissions")
                showPermissionDialog = true
            }

        } else {
            // Rejecting leaves without opening settings.
            onCancel()
        }
    })

    // We'll show an alert dialog if we cannot grant the permission automatically, allowing the user to handle this manually
    if (showPermissionDialog) {
        // Clearing the flag on close removes the dialog on the next recomposition.
        PermissionAlertDialog(style = style) {
            showPermissionDialog = false
        }
    }
}
