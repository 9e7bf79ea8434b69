/*
 * Gives dialogs a show call that does nothing once state is saved, because show() commits a
 * transaction and would then throw IllegalStateException.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Shows the dialog under tag, unless the fragment manager has already saved its state.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        if (!fragmentManager.isStateSaved()) {
            show(fragmentManager, tag);
        }
    }
}
