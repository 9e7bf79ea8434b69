/*
 * Serializable record of device locale, make, model and OS entries; only country may be null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.DeviceProperties")
data class DeviceProperties(
    val locale: String,
    val country: String?,
    val make: String,
    val model: String,
    val os: Map<String, String>
)
