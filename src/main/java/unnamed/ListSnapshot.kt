package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The offerwall's localization: its texts by string id name (the format strings localizedString
 * fills in). Loaded from the localization URL and cached in a file.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppLocalization")
data class ListSnapshot(
    @SerialName("strings") val strings: Map<String, String>? = null,
)
