package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melrolor.rewardscore.utils.config.ConfigManager;

/**
 * Opens the app's Twitter profile (config twitter_page_id): in the Twitter app when installed,
 * otherwise in the browser.
 */
public class TwitterLauncher {
    private final Activity activity;

    public TwitterLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        String pageId = ConfigManager.getInstance().getTwitterPageId();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + pageId)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + pageId)));
        }
    }
}
