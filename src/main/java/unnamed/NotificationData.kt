package unnamed

/** What a notification dialog shows (image, title, message, button label): an inbox popup. */
typealias NotificationData = AppBanner
