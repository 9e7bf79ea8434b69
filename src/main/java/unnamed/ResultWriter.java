package unnamed;

public final class ResultWriter implements BO2 {
    public final Zg3 source;

    public ResultWriter(Zg3 source) {
        this.source = source;
    }

    @Override
    public final void zza(Object obj) {
        Zg3 resultsConfig = this.source;
        xh3 realm = (xh3) obj;
        Object result = resultsConfig.b();
        String name = resultsConfig.c();
        realm.p((oh3) result, name);
    }
}
