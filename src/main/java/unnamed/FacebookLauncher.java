/*
 * Holds the activity that starts the intents. Each launch builds the web URL once and uses it both
 * inside the app link and as the fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melrolor.rewardscore.utils.config.ConfigManager;

/**
 * Opens the app's Facebook page (config facebook_page_id): in the Facebook app when it can take
 * the link, otherwise in the browser.
 */
public class FacebookLauncher {
    private final Activity activity;

    public FacebookLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        // The id is read from ConfigManager on every launch, so a changed config value takes
        // effect on the next launch.
        String pageUrl = "https://www.facebook.com/" + ConfigManager.getInstance().getFacebookPageId();
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the fb
            // scheme, and that exception selects the browser fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + pageUrl)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
        }
    }
}
