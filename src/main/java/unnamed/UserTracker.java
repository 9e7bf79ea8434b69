/*
 * Sets two tracker dimensions, user_id as the id's decimal text and country as given; a null user
 * throws.
 */
package unnamed;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.models.User;

/**
 * Tags analytics with the signed-in user.
 */
public final class UserTracker {
    public static void setUser(User user) {
        MyApp.getInstance().getTracker().setDimension("user_id", String.valueOf(user.getId()));
        MyApp.getInstance().getTracker().setDimension("country", user.getCountry());
    }
}
