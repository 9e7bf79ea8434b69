/*
 * Static holder of six ad flags for content fetching, each built once at class load from a key
 * string and a long or boolean value through the AdFlag factories. The initializer order differs
 * from the field order, which has no effect because no initializer reads another flag.
 */
package unnamed;

public abstract class ContentFetchFlags {
    public static final AdFlag enableContentFetching;
    public static final AdFlag contentLengthWeight;
    public static final AdFlag contentAgeWeight;
    public static final AdFlag minContentLength;
    public static final AdFlag fingerprintNumber;
    public static final AdFlag sleepSeconds;

    static {
        contentAgeWeight = AdFlag.ofLong("gads:content_age_weight", 1L);
        enableContentFetching = AdFlag.ofBoolean("gads:enable_content_fetching", true);
        fingerprintNumber = AdFlag.ofLong("gads:fingerprint_number", 10L);
        contentLengthWeight = AdFlag.ofLong("gads:content_length_weight", 1L);
        minContentLength = AdFlag.ofLong("gads:min_content_len", 11L);
        sleepSeconds = AdFlag.ofLong("gads:sleep_sec", 10L);
    }
}
