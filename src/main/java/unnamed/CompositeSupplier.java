/*
 * Assembles a new AdComponents on every get call by reading its injected providers in a fixed
 * order and pairing their values with the constant executor AdExecutors.PRIMARY. Several providers
 * are cast to narrower provider types and read through those types' own get or getData methods, so
 * each constructor argument must really be of the type it is cast to there. The providers are
 * stored exactly as given, and no value is cached between calls.
 */
package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;

public final class CompositeSupplier implements ValueSupplier {

    public final Provider firstSource;
    public final Provider secondSource;
    public final Provider thirdSource;
    public final Provider fourthSource;
    public final Provider fifthSource;
    public final Provider sixthSource;
    public final Provider seventhSource;
    public final Provider eighthSource;
    public final Provider eleventhSource;
    public final Provider twelfthSource;
    public final Provider ninthSource;
    public final Provider tenthSource;


    public CompositeSupplier(Provider firstSource, Provider secondSource, Provider thirdSource, Provider fourthSource, Provider fifthSource, Provider sixthSource, Provider seventhSource, Provider eighthSource, Provider ninthSource, Provider tenthSource, Provider eleventhSource, Provider twelfthSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.fifthSource = fifthSource;
        this.sixthSource = sixthSource;
        this.seventhSource = seventhSource;
        this.eighthSource = eighthSource;
        this.ninthSource = ninthSource;
        this.tenthSource = tenthSource;
        this.eleventhSource = eleventhSource;
        this.twelfthSource = twelfthSource;
    }

    /**
     * Each call invokes the providers again, so values are only as fresh as the providers make
     * them, and every call returns a distinct AdComponents.
     */
    @Override
    public final Object get() {
        // Every source must be of the type it is cast to, otherwise ClassCastException. The
        // arguments go to AdComponents in the order they are read.
        AdResponse response = ((SignalSource)firstSource).get();
        ConfigData configData = ((DataSource)secondSource).getData();
        RequestSettings requestSettings = (RequestSettings)this.thirdSource.get();
        AdOptions adOptions = ((MapPairProvider)fourthSource).get();
        OptionalValue optionalValue = ((OptionalSource)fifthSource).get();
        ApplicationInfo2 appInfo = (ApplicationInfo2)sixthSource.get();
        AdRequest adRequest = (AdRequest)this.seventhSource.get();
        SignalLoader signalLoader = ((SignalLoaderFactory)this.eighthSource).get();
        ContextSource contextSource = ((ContextHolder)this.ninthSource).get();
        // The executor argument is this constant rather than a provider value; checkNotNull would
        // throw NullPointerException if it were ever null.
        ExecutorType executorType = AdExecutors.PRIMARY;
        Preconditions.checkNotNull(executorType);
        SignalResult signalResult = ((Signaler)this.eleventhSource).get();
        RequestParams requestParams = (RequestParams)this.twelfthSource.get();
        // Argument order must match the AdComponents constructor: response, config data and
        // settings come first, and request parameters come last.
        return new AdComponents(response, configData, requestSettings, adOptions, optionalValue, appInfo, adRequest, signalLoader, contextSource, executorType, signalResult, requestParams);
    }
}
