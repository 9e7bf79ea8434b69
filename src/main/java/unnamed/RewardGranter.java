/*
 * Sends the completion of an in-house earn option with its completion count; on success it stores
 * the returned user and tracks USER_UPDATED, on failure it shows the error through ToastHelper.
 */
package unnamed;

import android.app.Activity;

import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.responses.InHouseTaskCompletedResponse;

/**
 * Completes an in-house earn option on the server and applies the result: the new balance and the
 * option's new state.
 */
public final class RewardGranter {
    public static void grantReward(Activity activity, int earnOptionId, int completions) {
        ApiClient.getInstance().completeEarnOption(activity, earnOptionId, completions, result -> {
            InHouseTaskCompletedResponse response = (InHouseTaskCompletedResponse) result;
            AppData.getInstance().updateUser(response.getUser());
            Analytics.track(AnalyticsEvent.USER_UPDATED);
            // Only MainActivity reloads its earn options; other activities get the new user but
            // keep the options they show.
            if (activity instanceof com.melrolor.rewardscore.activity.MainActivity) {
                ((com.melrolor.rewardscore.activity.MainActivity) activity).fetchEarnOptions();
            }
        }, error -> ToastHelper.showError(activity, error));
    }
}
