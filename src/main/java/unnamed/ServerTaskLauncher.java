/*
 * Starts the offers screen for one earn option and passes the option itself as an extra on the
 * intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.activity.nativeOffersActivity.NativeOffersActivity;
import com.melrolor.rewardscore.models.BaseEarnOption;

/**
 * Opens a server-based earn option: its offers are listed by NativeOffersActivity.
 */
public final class ServerTaskLauncher {
    public static void launch(Activity activity, BaseEarnOption option) {
        Intent intent = new Intent(activity, NativeOffersActivity.class);
        // The receiving screen must read the same "earn_option_key"; this putExtra call compiles
        // only because BaseEarnOption is Serializable or Parcelable.
        intent.putExtra("earn_option_key", option);
        activity.startActivity(intent);
    }
}
