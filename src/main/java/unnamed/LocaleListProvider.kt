package unnamed

import java.util.Locale

class LocaleListProvider : LocaleSource {

    override fun defaultLocales(): AppLocaleList {
        // The list always holds exactly one locale, the JVM default read at call time.
        val local = JavaLocaleHandle(
            Locale.getDefault()
        )
        return AppLocaleList(
            listOf(AppLocale(local))
        )
    }

    override fun localeFor(languageTag: String): LocaleHandle =
        JavaLocaleHandle(Locale.forLanguageTag(languageTag))
}
