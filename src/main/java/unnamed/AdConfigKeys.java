/*
 * Each constant pairs a key with a typed default through one of AdFlag's factories. The timeout,
 * retry count and retry delay are numbers, and the other flags are booleans.
 */
package unnamed;

/**
 * The ads flags an AdLoader reads; each default leaves the extra behaviour off.
 */
public final class AdConfigKeys {
    public static final AdFlag SIGNAL_WITH_VIEW = AdFlag.ofBoolean("gads:signal_with_view:enabled", false);
    public static final AdFlag USE_REQUEST_INFO = AdFlag.ofBoolean("gads:use_request_info:enabled", false);
    /**
     * Defaults to 1000 ms, one second. ofLong boxes it as a Long, whereas RETRY_DELAY_MS is boxed
     * as an Integer, so readers must cast each one differently.
     */
    public static final AdFlag LOAD_TIMEOUT_MS = AdFlag.ofLong("gads:signals_load_timeout_ms", 1000L);
    public static final AdFlag RETRY_COUNT = AdFlag.ofInt("gads:load_retry_count", 0);
    public static final AdFlag RETRY_DELAY_MS = AdFlag.ofInt("gads:load_retry_delay_ms", 0);
    public static final AdFlag DELAY_LOAD_ON_UI = AdFlag.ofBoolean("gads:delay_load_on_ui:enabled", false);
    public static final AdFlag REPORT_AD_EVENTS = AdFlag.ofBoolean("gads:report_ad_events:enabled", false);

    private AdConfigKeys() {
    }
}
