/*
 * Renders a full-screen web view in the given style. It may add a JavaScript bridge built from the
 * view model's latest data and, when an id is given, that id's campaign.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun SupportScreen(style: AppItemStyle, id: Int?) {
    val viewModel = LocalAptViewModelProvider.current

    val backgroundColor = UiDefaults.supportBackgroundColor

    // No remember keys, so the bridge is built once; later data or id changes never rebuild it.
    val jsBridge = remember {
        // With no latest data the bridge is null and the web view gets none.
        viewModel.dataUpdateListener.latestData()?.let { data ->
            val campaign = id?.let { viewModel.dataUpdateListener.campaign(it) }

            JsBridge(
                JsBridgeData(
                    data.identifier(),
                    data.key(),
                    campaign
                )
            )
        }
    }

    WebViewCompose(
        webItemStyle = style,
        modifier = Modifier.fillMaxSize(),
        backgroundColor = backgroundColor,
        jsBridge = jsBridge
    )
}
