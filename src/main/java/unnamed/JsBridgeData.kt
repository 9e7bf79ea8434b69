/*
 * Serializable payload that the support page reads back; only a campaign's id is stored.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * What the support page gets from JsBridge.getData(): who the user is, the key the page is opened
 * with, and the campaign the user asks about, if any.
 */
@Serializable
data class JsBridgeData(
    val identifier: String?,
    val key: String,
    val campaignId: Int?,
) {
    /**
     * Takes only the id, so a null campaign gives a null campaignId.
     */
    constructor(identifier: String?, key: String, campaign: Campaign?) : this(identifier, key, campaign?.id)
}
