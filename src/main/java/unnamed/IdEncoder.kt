/*
 * Encodes the string's bytes as URL-safe Base64 with no line breaks and no '=' padding, so only
 * letters, digits, '-' and '_' remain; "ab" becomes "YWI".
 */
package unnamed

import android.content.Context
import android.util.Base64

/**
 * Turns an id (e.g. "token-fingerprint") into a string that is safe as a preferences file name.
 */
object IdEncoder {
    fun encode(value: String): String =
        Base64.encodeToString(value.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}

/** Identifies the host app, so that stores of different apps on one device never collide. */
fun fingerprint(context: Context): String = context.packageName
