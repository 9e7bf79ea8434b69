// Stand-in for Play services ads' repackaged protobuf GeneratedMessageLite.Builder (shrunk name Ny3): only the members this project's fragments call.
package unnamed;

/** Base of GMA's message builders; joins the project's BaseMessageBuilder. */
public abstract class Ny3 extends BaseMessageBuilder {
  /** The message being built. */
  public Qy3 b;

  /** isBuilt: b was handed out by a build, so the next change must work on a copy. */
  public boolean c;

  public Ny3(Qy3 defaultInstance) {
    super(defaultInstance);
    this.b = (Qy3) defaultInstance.F(4, null, null);
  }

  /**
   * copyOnWrite: copying a message needs protobuf's schema runtime, which this build does not
   * have, so this always throws UnsupportedOperationException.
   */
  public final void t() {
    throw new UnsupportedOperationException("no protobuf runtime to copy " + b.getClass().getName());
  }
}
