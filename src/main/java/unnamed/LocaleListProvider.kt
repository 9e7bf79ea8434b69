/*
 * Gives Compose text its locales from the JVM default locale and from language tags; the
 * suppressed checks let it reach members the compiler would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList

class LocaleListProvider : LocaleSource {

    override fun defaultLocales(): LocaleList {
        val local = java.util.Locale.getDefault()
        return LocaleList(
            listOf(Locale(local))
        )
    }

    override fun localeFor(languageTag: String): java.util.Locale =
        java.util.Locale.forLanguageTag(languageTag)
}
