/*
 * Holds the SDK's settings, set through Builder's setters and then build with the three per-user
 * values. The private constructor leaves Builder and withBaseUrl as the only ways to create one,
 * and both strip trailing slashes from the base URL.
 */
package unnamed

/**
 * The host app's configuration of the SDK. appToken identifies the app to the backend (and is the
 * project key sent with every request), storedId is the host's id for this device and userId the
 * signed-in user. baseUrl is where the SDK's backend lives.
 */
class AppConfig private constructor(
    val appToken: String,
    val storedId: String?,
    val userId: String?,
    val country: String?,
    val language: String?,
    val secretKey: String,
    val baseUrl: String,
) {
    /** Identifies the user to the support page: the user id, else the host's device id. */
    fun identifier(): String? = userId ?: storedId

    /** The key the support page is opened with: the app token. */
    fun key(): String = appToken

    /** Name of the daily-reward store of this app token. */
    fun storeName(): String = "apt-daily-reward-{id}".replace("{id}", IdEncoder.encode(appToken))

    /** The same config with its backend at baseUrl. */
    internal fun withBaseUrl(baseUrl: String): AppConfig =
        AppConfig(appToken, storedId, userId, country, language, secretKey, baseUrl.trimEnd('/'))

    /**
     * Unset values stay null, or an empty string for secretKey and baseUrl.
     */
    class Builder {
        private var country: String? = null
        private var language: String? = null
        private var secretKey: String = ""
        private var baseUrl: String = ""

        fun setCountry(country: String?) = apply { this.country = country }

        fun setLanguage(language: String?) = apply { this.language = language }

        fun setSecretKey(secretKey: String) = apply { this.secretKey = secretKey }

        // Every trailing slash is trimmed, so a path can be appended after a single slash; for
        // example, "a/b//" becomes "a/b".
        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl.trimEnd('/') }

        // The identifying values are arguments rather than setters, so one builder's other
        // settings can be reused for several users.
        fun build(appToken: String, storedId: String?, userId: String?): AppConfig =
            AppConfig(appToken, storedId, userId, country, language, secretKey, baseUrl)
    }
}
