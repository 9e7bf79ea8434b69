/*
 * Inbox filter kinds, each with the string key that identifies it, plus the labeled chip built
 * from one.
 */
package unnamed

/**
 * Campaign kind filter of the inbox.
 */
enum class CampaignFilterType(val key: String) {
    All("all"), Time("time"), Task("task"),
}

/** A campaign filter chip of the inbox with its label. */
data class CampaignFilterOption(val type: CampaignFilterType, val name: String)
