package unnamed

/** Compose ui-text's Locale: one locale, over its platform locale. */
class AppLocale(val platformLocale: LocaleHandle)
