/*
 * A dialog fragment whose arguments carry a PlayStoreInfo and a source label; newInstance packs
 * them and onCreateDialog reads the label back. Tapping the positive button logs a Rate Us event
 * tagged with the source, then opens the app's store page, first through the market scheme and,
 * when no activity handles that, through the web page.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;

/**
 * Asks the user to rate the app on the Play Store; shown when the in-app review flow cannot start.
 */
public class UpdateDialog extends DialogFragment {
    public static final String ARG_INFO = "play_store_info";
    public static final String ARG_SOURCE = "source";

    public static UpdateDialog newInstance(PlayStoreInfo info, String source) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        // Arguments survive fragment re-creation, unlike constructor fields; putSerializable needs
        // PlayStoreInfo to be Serializable.
        args.putSerializable(ARG_INFO, info);
        args.putString(ARG_SOURCE, source);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment was made without newInstance.
        String source = requireArguments().getString(ARG_SOURCE);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us_now, (dialog, which) -> {
                    MyApp.getInstance().getTracker().trackEvent("Rate Us", "Rate", source);
                    openPlayStore();
                })
                .setNegativeButton(R.string.rate_us_later, null)
                .create();
    }

    public final void openPlayStore() {
        String packageName = requireContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
