package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields merged into every request body: the project (app token), the session, the user and the
 * device.
 */
@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.BaseProperties")
data class BaseProperties(
    @SerialName("project_key") val projectKey: String,
    @SerialName("session_id") val sessionId: String,
    @SerialName("user") val user: UserProperties,
    @SerialName("device") val device: DeviceProperties,
    @SerialName("app_user") val appUser: AppUserProperties,
)
