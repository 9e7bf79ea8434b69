package unnamed

import java.util.Locale

/** A platform locale backed by a [Locale]. */
class JavaLocaleHandle(val locale: Locale) : LocaleHandle
