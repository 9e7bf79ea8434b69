/*
 * Adds nothing: it builds the same sign-in client as its superclass for the given activity.
 */
package unnamed;

import android.app.Activity;

/**
 * GoogleSignInManager under the name the account screens use.
 */
public class GoogleLoginHelper extends GoogleSignInManager {
    public GoogleLoginHelper(Activity activity) {
        super(activity);
    }
}
