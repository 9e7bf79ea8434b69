/*
 * Serializable request body that pairs user properties, stored under the key user, with device
 * properties.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.AppNotificationRequest")
internal data class AppNotificationRequest(
    @SerialName("user")
    val userProperties: UserProperties,
    val device: DeviceProperties
)
