/*
 * Returns an error message, or null when the config passes, so callers only need a null check.
 */
package unnamed

/**
 * Checks the host app's configuration before a session starts.
 */
class ConfigValidator {
    /** The reason the config cannot be used, or null when it is valid. */
    fun validate(config: AppConfig?): String? = when {
        // The checks run in order, so a null config is reported before its token is read.
        config == null -> "AppConfig is missing"
        // isBlank treats a token made only of whitespace as empty.
        config.appToken.isBlank() -> "AppConfig: app token is empty"
        else -> null
    }
}
