/*
 * Looks up a text by the enum constant's name in the provided localization and formats it with
 * params. Float arguments go through formatFloat first.
 */
package unnamed

import androidx.compose.runtime.Composable
import java.util.Locale

/**
 * The English locale keeps the separator a dot. 2.5f gives "2.50", while 3.0f gives "3".
 */
fun formatFloat(value: Float): String {
    val string = String.format(Locale.ENGLISH, "%.2f", value)
    // A whole value such as 4.0f formats as "4.00" and is printed through toInt as "4".
    if (string.contains(".00")) {
        return value.toInt().toString()
    }
    return string
}

@Composable
fun localizedString(id: StringIds, vararg params: Any): String {
    val localization = LocalLocalizationProvider.current
    // Stays empty when the state, table or key is missing, or when formatting throws.
    var result = ""

    try {
        val text = localization?.strings?.get(id.name)
        if (text != null) {
            // Floats are shown without trailing zeros; Ints stay numbers for %d (and %s) texts.
            val holders = params.map { if (it is Float) formatFloat(it) else it }.toTypedArray()
            // String.format here uses the default locale, unlike formatFloat, which pins English.
            result = String.format(text, *holders)
        }
    }
    catch (ex: Exception) {
        Logger.log("Local String: key=${id.name} failed: ${ex.message}")
        ex.printStackTrace()
    }

    return result
}
