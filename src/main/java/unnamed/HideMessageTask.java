package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

/**
 * Hides the temporary communication message after a few seconds.
 *
 */

public class HideMessageTask extends TimerTask {

    public final PhoneVerificationDialog dialog;

    public HideMessageTask(final PhoneVerificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Does nothing once the dialog has no activity. Read once, so a dismissal on the main
        // thread between a check and its use cannot leave it null.
        Activity activity = dialog.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            if (PhoneVerificationDialog.getCommunicationView(dialog) != null)
                PhoneVerificationDialog.getCommunicationView(dialog).setVisibility(View.INVISIBLE);
        });
    }
}
