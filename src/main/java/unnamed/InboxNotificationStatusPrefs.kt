/*
 * Opens a PreferencesStore named by inserting the IdEncoder encoding of the token joined to
 * fingerprint(context).
 */
package unnamed

import android.content.Context

class InboxNotificationStatusPrefs(context: Context, token: String) :
    PreferencesStore(
        context,
        "apt-inbox-notification-status-{id}".replace(
            "{id}",
            "${token}-${fingerprint(context)}".let(IdEncoder::encode)
        )
    )
