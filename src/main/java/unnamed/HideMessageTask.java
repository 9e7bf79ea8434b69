package unnamed;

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
        // Does nothing once the dialog has no activity.
        if (dialog.getActivity() == null) return;

        dialog.getActivity().runOnUiThread(() -> {
            if (PhoneVerificationDialog.getCommunicationView(dialog) != null)
                PhoneVerificationDialog.getCommunicationView(dialog).setVisibility(View.INVISIBLE);
        });
    }
}
