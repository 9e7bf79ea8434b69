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


    /**
     * Fields are assigned by name, so their declaration order does not matter.
     */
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

    @Override
    public final Object get() {
        // Every source must be of the type it is cast to, otherwise ClassCastException. The
        // arguments go to AdComponents in order p0 to p11.
        AdResponse p0 = ((SignalSource)firstSource).get();
        ConfigData p1 = ((DataSource)secondSource).getData();
        RequestSettings p2 = (RequestSettings)this.thirdSource.get();
        AdOptions p3 = ((MapPairProvider)fourthSource).get();
        OptionalValue p4 = ((OptionalSource)fifthSource).get();
        ApplicationInfo2 p5 = (ApplicationInfo2)sixthSource.get();
        AdRequest p6 = (AdRequest)this.seventhSource.get();
        SignalLoader p7 = ((SignalLoaderFactory)this.eighthSource).get();
        ContextSource p8 = ((ContextHolder)this.ninthSource).get();
        // The tenth argument is always the fixed AdExecutors.PRIMARY, checked for null.
        ExecutorType p9 = AdExecutors.PRIMARY;
        Preconditions.checkNotNull(p9);
        SignalResult p10 = ((Signaler)this.eleventhSource).get();
        RequestParams p11 = (RequestParams)this.twelfthSource.get();
        return new AdComponents(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11);
    }
}
