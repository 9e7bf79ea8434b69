// Stand-in for Compose ui-text's internal ImmutableBool (shrunk name V40): only the members this project's fragments call.
package unnamed;

import androidx.compose.runtime.State;

/** A State whose value never changes. */
public final class V40 implements State<Boolean> {
  private final boolean value;

  public V40(boolean value) {
    this.value = value;
  }

  @Override
  public Boolean getValue() {
    return value;
  }
}
