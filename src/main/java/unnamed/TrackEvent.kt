/*
 * Event names tracked by TrackingRepository, which sends event.name as the event field, so
 * renaming a constant changes what the backend receives.
 */
package unnamed

/**
 * The SDK's analytics events (the offerwall's own, apart from the host app's AnalyticsEvent).
 * The constant name is the event name that is tracked.
 */
enum class TrackEvent {
    CampaignDetailSubTypeExtended,
    FAQClicked,
    FAQQuestionExtended,
    FAQSupportClicked,
    InboxFilterApplied,
    OffersFilterApplied,
    PromotionIconClicked,
    RewardAppIdsRequestFailed,
    SecondChanceBarExtended,
    SecondChanceClaimed,
    UserRegistered,
    UserScoreIconClicked,
    YourAppsCampaignContainerClicked,
}
