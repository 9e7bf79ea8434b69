package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.ceil
import kotlin.math.floor

@Serializable
@SerialName("com.appsamurai.appsprize.data.entity.UserInfo")
data class UserInfo(
    val factor: Float? = null,
    val promotion: Promotion? = null,
) {

    // Factor rounded to one decimal place; null when no factor is set
    val rewardMultiplier = when {
        factor != null -> {
            // Below 1 the factor rounds down, from 1 it rounds up, e.g. 0.95 gives 0.9 and 1.25
            // gives 1.3.
            if (factor < 1) {
                // Floor the factor to 1 decimal place
                floor(factor * 10) / 10
            } else {
                // Round up the decimal place for 1+
                ceil(factor * 10) / 10
            }
        }
        else -> null
    }
}
