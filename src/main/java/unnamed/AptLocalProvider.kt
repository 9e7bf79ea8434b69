/*
 * Hands the home, tracking and permission view models, an image loader, and the home view model's
 * localization and status down to every composable inside ProvideAptLocals. Localization and
 * status are collected from the view model's state flows, so each new emission recomposes the
 * provider with the new value. Without a provider, reads fall back to the default factories: null
 * for localization and the image loader, a default FilterState for status, and newly built view
 * models for the rest.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

/**
 * compositionLocalOf tracks reads, so only composables that read localization or status recompose
 * when the value changes.
 */
val LocalLocalizationProvider = compositionLocalOf(defaultFactory = NullCompositionFactory<ListSnapshot>())
val LocalFilterStateProvider = compositionLocalOf(defaultFactory = ViewModelStateFactory())
/**
 * Static locals are not read-tracked, so providing a different view model recomposes all of the
 * content, not only its readers.
 */
val LocalAptViewModelProvider = staticCompositionLocalOf(AptViewModelFactory())
val LocalTrackingViewModelProvider = staticCompositionLocalOf(TrackingViewModelFactory())
val LocalPermissionViewModelProvider = staticCompositionLocalOf(PermissionViewModelFactory())
/**
 * Reads outside ProvideAptLocals get null, so callers must handle a missing loader.
 */
val LocalImageLoaderProvider = compositionLocalOf(defaultFactory = NullLocalFactory<ImageLoader>())

@Composable
fun ProvideAptLocals(
    viewModel: HomeViewModel,
    trackingViewModel: TrackingViewModel,
    permissionViewModel: PermissionViewModel,
    content: @Composable () -> Unit) {
    val localization = viewModel.localization.collectAsState().value
    val status = viewModel.status.collectAsState().value
    val imageLoader = rememberImageLoader()
    CompositionLocalProvider(
        LocalLocalizationProvider provides localization,
        LocalFilterStateProvider provides status,
        LocalAptViewModelProvider provides viewModel,
        LocalTrackingViewModelProvider provides trackingViewModel,
        LocalPermissionViewModelProvider provides permissionViewModel,
        LocalImageLoaderProvider provides imageLoader) {
        content()
    }
}
