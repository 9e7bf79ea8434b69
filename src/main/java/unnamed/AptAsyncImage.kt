/*
 * Shows an image from any Coil model through AsyncImage, using an ImageLoader that can decode
 * animated images. A caller can supply one loader for a whole subtree through
 * LocalImageLoaderProvider. Otherwise each AptAsyncImage call site remembers its own loader for as
 * long as it stays in the composition.
 */
package unnamed

import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

/**
 * Builds a Coil ImageLoader for the current context, with one decoder for animated images.
 */
@Composable
fun rememberImageLoader(): ImageLoader {
    // Read outside remember because a composition local can only be read from composable code, and
    // remember's block is not composable.
    val context = LocalContext.current
    // Without remember, every recomposition would build a new loader and decoder registry. There
    // are no keys, so a later context is never picked up.
    return remember {
        ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder().apply {
                    // Exactly one decoder factory is registered, chosen by SDK level: API 28 (P)
                    // and above get the modern one, older devices the legacy one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }.build()
            )
            .build()
    }
}

@Composable
fun AptAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    onLoading: ((Any?) -> Unit)? = null,
    onSuccess: ((Any?) -> Unit)? = null,
    onError: ((Any?) -> Unit)? = null
) {
    // A loader from the composition local takes precedence. rememberImageLoader only runs when
    // that local is null.
    val imageLoader = LocalImageLoaderProvider.current ?: rememberImageLoader()

    // The loading, success and error callbacks go to AsyncImage unchanged.
    AsyncImage(
        model = model,
        imageLoader = imageLoader,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        onLoading = onLoading,
        onSuccess = onSuccess,
        onError = onError
    )
}
