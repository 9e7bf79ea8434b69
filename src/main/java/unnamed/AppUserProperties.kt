/*
 * Holds optional user profile fields for kotlinx.serialization. Every field is nullable, and each
 * one carries an explicit wire name, mostly snake_case, that differs from its Kotlin property
 * name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppUserProperties")
data class AppUserProperties(
    @SerialName("gender") val gender: String?,
    @SerialName("age") val age: Int?,
    @SerialName("ua_channel") val uaChannel: String?,
    @SerialName("ua_network") val uaNetwork: String?,
    @SerialName("ad_placement") val adPlacement: String?,
    @SerialName("country") val country: String?,
    @SerialName("language") val language: String?
)
