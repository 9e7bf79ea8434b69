/*
 * Each zza call casts its argument to xh3 and hands it the result and name read fresh from the Zg3
 * source.
 */
package unnamed;

public final class ResultWriter implements BO2 {
    public final Zg3 source;

    public ResultWriter(Zg3 source) {
        this.source = source;
    }

    @Override
    public final void zza(Object obj) {
        xh3 realm = (xh3) obj;
        Object result = this.source.b();
        String name = this.source.c();
        realm.p((oh3) result, name);
    }
}
