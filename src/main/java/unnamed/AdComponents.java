/*
 * Bundles twelve values into one immutable holder so they travel together as a single argument.
 * Every field is final and set once in the constructor. The constructor stores its arguments as
 * given, without checks, so any field may be null.
 */
package unnamed;

/**
 * The parts an ad request is built from.
 */
public final class AdComponents {
    public final AdResponse response;
    public final ConfigData config;
    public final RequestSettings settings;
    public final AdOptions options;
    public final OptionalValue optionalValue;
    public final ApplicationInfo2 applicationInfo;
    public final AdRequest request;
    public final SignalLoader signalLoader;
    public final ContextSource contextSource;
    public final ExecutorType executor;
    public final SignalResult signals;
    public final RequestParams params;

    /**
     * Every parameter has a distinct type, so passing two of them in the wrong order fails to
     * compile.
     */
    public AdComponents(AdResponse response, ConfigData config, RequestSettings settings, AdOptions options,
            OptionalValue optionalValue, ApplicationInfo2 applicationInfo, AdRequest request, SignalLoader signalLoader,
            ContextSource contextSource, ExecutorType executor, SignalResult signals, RequestParams params) {
        this.response = response;
        this.config = config;
        this.settings = settings;
        this.options = options;
        this.optionalValue = optionalValue;
        this.applicationInfo = applicationInfo;
        this.request = request;
        this.signalLoader = signalLoader;
        this.contextSource = contextSource;
        this.executor = executor;
        this.signals = signals;
        this.params = params;
    }
}
