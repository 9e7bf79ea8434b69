/*
 * Holds the activity and, after initWithUser, the user's id as decimal text; onResume does
 * nothing, so the helper has no lifecycle work.
 */
package unnamed;

import android.app.Activity;
import com.melrolor.rewardscore.models.User;

/**
 * Helper for earn option 24. Its SDK is not part of this build, so it never reports ready and
 * the option stays unavailable; it only keeps the user id it is given.
 */
public class UserHelper extends AbstractHelper {
    public final Activity activity;
    public String userId;

    public UserHelper(Activity activity) {
        this.activity = activity;
    }

    public void initWithUser(User user) {
        this.userId = String.valueOf(user.getId());
    }

    public void onResume() {
    }
}
