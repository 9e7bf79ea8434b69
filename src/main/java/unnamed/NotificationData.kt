package unnamed

/** What a notification dialog shows: an image, a title, a message and its button's label. */
data class NotificationData(
    val imageUrl: String?,
    val title: String,
    val message: String,
    val buttonText: String,
)
