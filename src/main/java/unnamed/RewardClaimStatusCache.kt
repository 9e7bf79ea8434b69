/*
 * Reads lists of reward ids stored as comma-separated strings and keyed by an id. The preferences
 * file's name embeds IdEncoder's encoding of the token joined to fingerprint(context) with '-'.
 */
package unnamed

import android.content.Context

internal class RewardClaimStatusCache(context: Context, token: String) :
    PreferencesStore(
        context,
        preferenceNameTemplate.replace(
            oldValue = "{id}",
            newValue = IdEncoder.encode(token + "-" + fingerprint(context))
        )
    ) {
    companion object {
        private const val preferenceNameTemplate = "apt-reward-claim-status-{id}"
    }

    fun getRewardIds(id: Int): List<Int>? {
        return try {
            val key = id.toString()
            // An absent or non-string entry gives null, and parts that are not integers are
            // dropped: "3,x,7" yields [3, 7].
            val result = preferences.all[key]
            (result as? String)
                ?.split(",")
                ?.mapNotNull { it.toIntOrNull() }
        } catch (e: Exception) {
            // Any failure is logged and reported as null, the same as a missing entry.
            Logger.log(e.message.toString())
            null
        }
    }
}
