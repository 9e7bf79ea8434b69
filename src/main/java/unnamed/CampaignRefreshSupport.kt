/*
 * Models the offerwall style the backend sends and its resolved form, orders campaigns by their
 * flagged state, and fetches and stores the localization file. StyleResponse holds the raw color
 * strings. CampaignStyle holds resolved colors and converts to and from AppItemStyle. A fetch
 * result goes through LocalizationCallbacks, which decodes it and calls exactly one of its two
 * handlers. ResumeOnSuccess and ResumeOnFailure serve as those handlers, resuming the suspended
 * caller with the decoded snapshot or with null.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The style colors (as color strings) the backend sends with the campaigns; null keeps the default. */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppStyle")
data class StyleResponse(
    @SerialName("primary_button_background_color") val primaryButtonBackgroundColor: String? = null,
    @SerialName("primary_button_text_color") val primaryButtonTextColor: String? = null,
    @SerialName("primary_text_color") val primaryTextColor: String? = null,
    @SerialName("primary_overlay_color") val primaryOverlayColor: String? = null,
    @SerialName("primary_vibrant_color") val primaryVibrantColor: String? = null,
    @SerialName("secondary_button_background_color") val secondaryButtonBackgroundColor: String? = null,
    @SerialName("secondary_button_text_color") val secondaryButtonTextColor: String? = null,
    @SerialName("secondary_text_color") val secondaryTextColor: String? = null,
    @SerialName("secondary_overlay_color") val secondaryOverlayColor: String? = null,
    @SerialName("secondary_vibrant_color") val secondaryVibrantColor: String? = null,
    @SerialName("tertiary_button_background_color") val tertiaryButtonBackgroundColor: String? = null,
    @SerialName("background_image") val backgroundImage: String? = null,
    @SerialName("claim_emoji") val claimEmoji: String? = null,
)

/** The resolved offerwall style, in the order the campaigns refresh builds it; shown as an AppItemStyle. */
data class CampaignStyle(
    val primaryButtonBackgroundColor: Int,
    val primaryButtonTextColor: Int,
    val primaryTextColor: Int,
    val primaryOverlayColor: Int,
    val primaryVibrantColor: Int,
    val secondaryButtonBackgroundColor: Int,
    val secondaryButtonTextColor: Int,
    val secondaryTextColor: Int,
    val secondaryOverlayColor: Int,
    val secondaryVibrantColor: Int,
    val tertiaryButtonBackgroundColor: Int,
    val typeface: Typeface,
    val backgroundDrawable: Drawable?,
    val backgroundImage: String?,
    val activeTaskEmoji: String?,
    val completedTaskEmoji: String?,
    val lockedTaskIcon: String?,
    val claimEmoji: String?,
) {
    // The primary fields map to the button, text, overlay and primary colors, and the secondary
    // fields map to the surface, selected-text, common, background and secondary colors. The four
    // emoji and icon fields are not passed on.
    fun toAppItemStyle(): AppItemStyle = AppItemStyle(
        buttonColor = primaryButtonBackgroundColor,
        buttonTextColor = primaryButtonTextColor,
        textColor = primaryTextColor,
        overlayColor = primaryOverlayColor,
        primaryColor = primaryVibrantColor,
        surfaceColor = secondaryButtonBackgroundColor,
        selectedTextColor = secondaryButtonTextColor,
        commonColor = secondaryTextColor,
        backgroundColor = secondaryOverlayColor,
        secondaryColor = secondaryVibrantColor,
        headerBackgroundColor = tertiaryButtonBackgroundColor,
        typeface = typeface,
        icon = backgroundDrawable,
        headerImageUrl = backgroundImage,
    )

    companion object {
        // The inverse of toAppItemStyle, in constructor order, with the four emoji and icon fields
        // set to null, so a round trip through AppItemStyle loses them.
        fun from(style: AppItemStyle): CampaignStyle = CampaignStyle(
            style.buttonColor, style.buttonTextColor, style.textColor, style.overlayColor, style.primaryColor,
            style.surfaceColor, style.selectedTextColor, style.commonColor, style.backgroundColor,
            style.secondaryColor, style.headerBackgroundColor, style.typeface, style.icon, style.headerImageUrl,
            null, null, null, null,
        )
    }
}

/** The style used where the backend sends none: the AppItemStyle defaults. */
fun AppConfig.defaultStyle(): CampaignStyle = CampaignStyle.from(AppItemStyle())

/** Pinned campaigns: campaigns the backend still sends before flagged ones. */
class ActiveFirstComparator : Comparator<AppCampaign> {
    // Booleans compare false before true, so an unflagged campaign sorts ahead of a flagged one.
    // Two campaigns with the same flag compare as 0, which leaves their order to the sort.
    override fun compare(a: AppCampaign, b: AppCampaign): Int = compareValues(a.flagged, b.flagged)
}

/** Other campaigns: inactive (flagged) campaigns go last. */
class InactiveComparator : Comparator<AppCampaign> {
    /**
     * Same ordering as ActiveFirstComparator: a flagged campaign compares greater and goes after
     * unflagged ones.
     */
    override fun compare(a: AppCampaign, b: AppCampaign): Int = compareValues(a.flagged, b.flagged)
}

/**
 * hasReward is true when either config is present, so a campaign with only a special task config
 * also counts.
 */
internal object CampaignStore {
    /** A campaign holds a stored reward when its daily or special task reward state was synced. */
    fun hasReward(campaign: AppCampaign): Boolean = campaign.dailyConfig != null || campaign.specialTaskConfig != null
}

/** The cached localization file and the settings that record which URL it was fetched from. */
internal class LocalizationStore(
    val settingsStore: PreferencesStore,
    val fileStore: LocalizationFile,
) {
    /** With no fetched localization the app's own string resources are used. */
    @Suppress("UNUSED_PARAMETER")
    fun defaultLocalization(config: AppConfig): ListSnapshot = ListSnapshot()
}

/**
 * Stores its file through BaseStorage, using the repository's context.
 */
internal class LocalizationFile(repository: RewardRepository) : BaseStorage(repository.context) {
    /**
     * ignoreUnknownKeys lets decoding skip fields that have no matching property instead of
     * failing.
     */
    val json: Json = Json { ignoreUnknownKeys = true }
    /**
     * The store id fills the {id} slot, so store id 7 gives apt-localization-7 and each store gets
     * its own file.
     */
    val fileName: String = "apt-localization-{id}".replace("{id}", repository.storeId())
}

/** The stored localization text, or null. */
internal fun localizationName(store: LocalizationFile, name: String): String? = store.readFile(name)

/** Decodes a fetched localization and hands it, or the failure message, on. */
internal class LocalizationCallbacks(
    private val networkManager: NetworkManager,
    private val onSuccess: (ListSnapshot) -> Unit,
    private val onFailure: (String) -> Unit,
) : (Result<String>) -> Unit {
    // mapCatching turns a decoding exception into a failure, and a failed fetch passes through
    // unchanged, so exactly one of onSuccess or onFailure runs per result. A throwable with no
    // message is reported by its toString.
    override fun invoke(result: Result<String>) {
        result.mapCatching { networkManager.jsonSerializer.decodeFromString(ListSnapshot.serializer(), it) }
            .onSuccess(onSuccess)
            .onFailure { onFailure(it.message ?: it.toString()) }
    }
}

/**
 * Pairs with ResumeOnFailure for one fetch. A continuation can be resumed only once, and
 * LocalizationCallbacks runs just one of the two.
 */
internal class ResumeOnSuccess(private val continuation: Continuation<ListSnapshot?>) : (ListSnapshot) -> Unit {
    override fun invoke(localization: ListSnapshot) = continuation.resume(localization)
}

/** A failed fetch is logged and resumes with null, so the default localization is used. */
internal class ResumeOnFailure(
    @Suppress("unused") private val controller: SyncController,
    private val continuation: Continuation<ListSnapshot?>,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // The logged text carries the fetch or decode failure message.
        Logger.log("AppLocalization-Fetch failed: $message")
        // Resumes normally rather than with an exception, so the failure does not propagate to the
        // suspended caller.
        continuation.resume(null)
    }
}
