// Stand-in for Compose ui-text's internal Falsey (shrunk name MK): only the members this project's fragments call.
package unnamed;

import androidx.compose.runtime.State;

public final class MK {
  private static final State<Boolean> FALSEY = new V40(false);

  private MK() {}

  /** The one shared State that reads false. */
  public static State<Boolean> a() {
    return FALSEY;
  }
}
