/*
 * Defines named event constants that are compared by identity, since equals is not overridden. An
 * event with a value comes from withValue on a constant, which copies its name.
 */
package unnamed;

/**
 * An app event sent through Analytics to the screens that listen.
 */
public final class AnalyticsEvent {
  /**
   * Analytics matches subscribers by class, so a listener registered for AnalyticsEvent receives
   * every one of these constants and must tell them apart itself, for example by name.
   */
  public static final AnalyticsEvent USER_UPDATED = new AnalyticsEvent("USER_UPDATED");
  public static final AnalyticsEvent EARN_OPTION_UPDATED = new AnalyticsEvent("EARN_OPTION_UPDATED");
  public static final AnalyticsEvent PHONE_VERIFIED = new AnalyticsEvent("PHONE_VERIFIED");
  public static final AnalyticsEvent PAYOUT_REQUESTED = new AnalyticsEvent("PAYOUT_REQUESTED");
  /**
   * The home screen's /init load; its value says whether the load succeeded.
   */
  public static final AnalyticsEvent INIT = new AnalyticsEvent("INIT");
  /**
   * A native offer completed; its value is the offer id.
   */
  public static final AnalyticsEvent OFFER_COMPLETED = new AnalyticsEvent("OFFER_COMPLETED");

  /**
   * Also what toString returns, so an event with a value prints the same as its constant.
   */
  public final String name;
  /**
   * What this occurrence carries, or null for events without a value.
   */
  public final Object value;

  private AnalyticsEvent(String name) {
    this(name, null);
  }

  private AnalyticsEvent(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  /**
   * The same event carrying a value; it is a new object, so it never equals the bare constant.
   */
  public AnalyticsEvent withValue(Object value) {
    return new AnalyticsEvent(name, value);
  }

  @Override
  public String toString() {
    return name;
  }
}
