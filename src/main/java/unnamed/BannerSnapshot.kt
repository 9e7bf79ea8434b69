package unnamed

/**
 * A running promotion as the offerwall shows it: its banner, the boost it gives as a fraction
 * (e.g. 0.2 for +20%) and when it ends (epoch millis).
 */
data class BannerSnapshot(
    val item: PromotionBannerItem?,
    val progress: Float?,
    val endTime: Long,
)
