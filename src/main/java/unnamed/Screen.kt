/*
 * Lists screens as navigation routes. fullPath joins path and segment placeholders with slashes,
 * so Detail gives "detail/{campaign_id}".
 */
package unnamed

enum class Screen(
    val path: String, val pathSegments: List<String> = emptyList()
) {
    Empty("empty"), Main("main"), Consent("consent"), UsageAccess("usage_access"), OnBoarding("onboarding"), Detail("detail", listOf("{campaign_id}")), Rank("rank"), FAQ("faq"), Support("support", listOf("{campaign_id}"));

    val fullPath by lazy { (listOf(path) + pathSegments).joinToString("/") }
}
