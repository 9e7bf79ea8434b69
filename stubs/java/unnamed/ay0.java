// Stand-in for Compose ui's internal NodeCoordinator (shrunk name ay0): only the members this project's fragments call.
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.MeasureResult;

/** One coordinator of a layout node. */
public abstract class ay0 {
  /** The packed offset in the parent of the packed offset {@code position} in this coordinator. */
  public abstract long t2(long position);

  /** The result of the last measure. */
  public abstract MeasureResult X0();

  /** The position of {@code alignmentLine}, or Integer.MIN_VALUE when it is absent. */
  public abstract int Q(AlignmentLine alignmentLine);
}
