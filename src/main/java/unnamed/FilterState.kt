package unnamed

/**
 * The offerwall's start state: the campaign filter in force and whether the onboarding and consent
 * screens are enabled.
 */
data class FilterState(
    val type: FilterType = FilterType.ALL,
    val onBoardingEnabled: Boolean = false,
    val consentEnabled: Boolean = false,
)
