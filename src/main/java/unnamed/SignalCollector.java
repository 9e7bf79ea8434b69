/*
 * One method builds a signals string from a Context, a View and an Activity, all supplied by the
 * caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Turns what it sees of the ad view into a signals string.
 */
public interface SignalCollector {
    String generateSignals(Context context, View view, Activity activity);
}
