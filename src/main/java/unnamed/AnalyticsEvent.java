package unnamed;

/**
 * An app event sent through Analytics to the screens that listen.
 */
public final class AnalyticsEvent {
  public static final AnalyticsEvent USER_UPDATED = new AnalyticsEvent("USER_UPDATED");
  public static final AnalyticsEvent EARN_OPTION_UPDATED = new AnalyticsEvent("EARN_OPTION_UPDATED");

  public final String name;

  private AnalyticsEvent(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
