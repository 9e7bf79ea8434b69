// Stand-in for the builder of CacheConfigMessage in Play services ads (shrunk name oj2): only the members this project's fragments call.
package unnamed;

public final class oj2 extends Ny3 implements zz3 {
  /** The argument is unused, as in generated builders. */
  public oj2(Object unused) {
    super(CacheConfigMessage.getDefaultInstance());
  }
}
