/*
 * Builds an alert dialog titled with the app name, whose message is the installed version read
 * from the package manager.
 */
package unnamed;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import com.melrolor.rewardscore.R;

/**
 * The app's name and installed version.
 */
public class AppInfoDialogFragment extends BaseDialogFragment {

    public static AppInfoDialogFragment newInstance() {
        return new AppInfoDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String version = "";
        try {
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            // Gives, for example, "2.1 (21)": the version name, then the integer version code in
            // parentheses.
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the version stays empty and the dialog
            // reads just "Version ".
            Logger2.log("AppInfoDialogFragment", "package not found: " + e);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
