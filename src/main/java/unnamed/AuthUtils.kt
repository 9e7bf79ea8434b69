/*
 * Both public functions return the same thing: the input's UTF-8 bytes hashed with SHA-256 and
 * written as 64 lower-case hex digits, two per byte.
 */
package unnamed

import java.security.MessageDigest

/**
 * Builds the x-Authorization header: the SHA-256 (lower-case hex) of the request body followed by
 * the signature, itself the SHA-256 hex of the secret key and project key.
 */
object AuthUtils {
    fun generateSignature(value: String): String = sha256Hex(value)

    fun generateAuthorizationKey(value: String): String = sha256Hex(value)

    private fun sha256Hex(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
