/*
 * Holds a promotion banner's title, description, ctaText and banner image URL.
 */
package unnamed

data class PromotionBannerItem(
    val title: String,
    val description: String,
    val ctaText: String,
    val bannerImageUrl: String
)
