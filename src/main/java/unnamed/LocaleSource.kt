/*
 * Abstracts the platform so Compose text can list the current locales and resolve a language tag.
 */
package unnamed

import androidx.compose.ui.text.intl.LocaleList
import java.util.Locale

/** Compose ui-text's platform locale delegate: the current locales, and a platform locale for a tag. */
interface LocaleSource {
    fun defaultLocales(): LocaleList

    fun localeFor(languageTag: String): Locale
}
