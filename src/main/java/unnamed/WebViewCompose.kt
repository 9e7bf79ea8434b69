/*
 * Builds the support URL from the latest data's baseUrl, then hosts a WebView in Compose with a
 * background matching the given color. The factory runs once per view, so the URL is loaded only
 * when the view is created; if no data has arrived yet, the page stays blank. JavaScript and DOM
 * storage are turned on, and the bridge is attached before loading so the page's first script can
 * reach it.
 */
package unnamed

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The support page in a WebView. It lives on the SDK's backend (AppConfig.baseUrl); the page reads
 * the user, key and campaign through jsBridge, which is exposed under jsBridge.interfaceName.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewCompose(
    webItemStyle: AppItemStyle,
    modifier: Modifier,
    backgroundColor: Color,
    jsBridge: JsBridge?,
) {
    // Throws ClassCastException when the provided view model is not a HomeViewModel.
    val viewModel = LocalAptViewModelProvider.current as HomeViewModel
    val url = viewModel.dataUpdateListener.latestData()?.let { "${it.baseUrl}/support" }
    AndroidView(
        modifier = modifier.background(backgroundColor),
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(backgroundColor.toArgb())
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = WebViewClient()
                jsBridge?.let { addJavascriptInterface(it, it.interfaceName) }
                url?.let { loadUrl(it) }
            }
        }
    )
}
