package unnamed

/**
 * The inbox as the offerwall shows it: its entries, and the popup to show over the offerwall, if
 * any.
 */
data class ProfileSnapshot(
    val notifications: List<InboxNotification>?,
    val banner: AppBanner?,
)
