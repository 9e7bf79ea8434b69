/*
 * Names the inbox's three status filters, each with a fixed key string, and pairs a filter with
 * the label its chip shows.
 */
package unnamed

/**
 * Status filter of the inbox: everything, unread only, or second-chance notifications only.
 */
enum class InboxFilterType(val key: String) {
    All("all"), Unread("unread"), SecondChance("second_chance"),
}

/** A status filter chip of the inbox with its label. */
data class InboxFilterOption(val type: InboxFilterType, val name: String)
