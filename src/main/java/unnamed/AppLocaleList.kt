package unnamed

/** Compose ui-text's LocaleList: locales in order of preference. */
class AppLocaleList(val localeList: List<AppLocale>)
