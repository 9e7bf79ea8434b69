/*
 * Turns Analytics events into one onDataChanged callback. register subscribes the listener to
 * AnalyticsEvent, forwards only earn-option and user updates, and drops every other event.
 * OffersFeedFragment and the Top Picks page both register through it.
 */
package unnamed;

/**
 * Tells offer lists when the user or the earn options change, through Analytics events.
 */
public final class OffersCallbacks {
    public interface Listener {
        void onDataChanged();
    }

    /**
     * The listener is the subscriber, so Analytics.unsubscribe(listener) ends it.
     */
    public static void register(Listener listener) {
        Analytics.subscribe(listener, AnalyticsEvent.class, event -> {
            AnalyticsEvent analyticsEvent = (AnalyticsEvent) event;
            if (analyticsEvent == AnalyticsEvent.EARN_OPTION_UPDATED || analyticsEvent == AnalyticsEvent.USER_UPDATED) {
                listener.onDataChanged();
            }
        });
    }
}
