/*
 * Assembles the BaseProperties sent with each request from the app config, the current session id,
 * and the device's build and locale data.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Builds the base properties of a request from the config, the session and the device.
 */
object BasePropertiesFactory {
    /**
     * Config values take precedence over the locale. The device country falls back to the locale's
     * country, but appUser keeps the config country even when it is null. Language falls back to
     * the locale's language. Advertising id and segment are always empty, and missing user or
     * stored ids become empty strings.
     */
    fun generate(context: Context, config: AppConfig, session: SessionViewModel): BaseProperties {
        // Read once so that the device part and appUser use the same locale.
        val locale = Locale.getDefault()
        return BaseProperties(
            projectKey = config.appToken,
            sessionId = session.sessionId,
            user = UserProperties(
                advertisingId = "",
                userId = config.userId.orEmpty(),
                deviceId = config.storedId.orEmpty(),
                userSegment = "",
                abSets = null,
            ),
            device = DeviceProperties(
                locale = locale.toLanguageTag(),
                country = config.country ?: locale.country,
                make = Build.MANUFACTURER,
                model = Build.MODEL,
                os = mapOf("name" to "android", "version" to Build.VERSION.RELEASE, "sdk" to Build.VERSION.SDK_INT.toString(), "package" to context.packageName),
            ),
            appUser = AppUserProperties(
                gender = null,
                age = null,
                uaChannel = null,
                uaNetwork = null,
                adPlacement = null,
                country = config.country,
                language = config.language ?: locale.language,
            ),
        )
    }
}
