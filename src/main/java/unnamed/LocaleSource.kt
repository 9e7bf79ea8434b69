package unnamed

/** Compose ui-text's platform locale delegate: the current locales, and a locale for a tag. */
interface LocaleSource {
    fun defaultLocales(): AppLocaleList

    fun localeFor(languageTag: String): LocaleHandle
}
