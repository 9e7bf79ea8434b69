/*
 * Keeps the user id for earn option 22. A static setter stores it for the whole process, and init
 * copies it into this instance.
 */
package unnamed;

import android.app.Activity;

/**
 * Helper for earn option 22. Its SDK is not part of this build, so it never reports ready and
 * the option stays unavailable; it only keeps the user id it is given.
 */
public class ProfileHelper extends AbstractHelper {
    public final Activity activity;
    public String userId;

    public ProfileHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The PeanutLabs id the server gives this user, kept for the option 22 offerwall.
     */
    public static String peanutLabsUserId;

    public static void setPeanutLabsUserId(String id) {
        peanutLabsUserId = id;
    }

    /**
     * The static id is copied when init is called, so an id set afterwards reaches this instance
     * only after another init.
     */
    public void init() {
        this.userId = peanutLabsUserId;
    }
}
