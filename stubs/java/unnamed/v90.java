// Stand-in for Compose ui's internal InternalPointerEvent (shrunk name v90): only the members this project's fragments call.
package unnamed;

import android.view.MotionEvent;

/** The platform event behind one pointer event. */
public final class v90 {
  private final MotionEvent motionEvent;

  public v90(MotionEvent motionEvent) {
    this.motionEvent = motionEvent;
  }

  /** The MotionEvent, or null when there is none. */
  public MotionEvent b() {
    return motionEvent;
  }
}
