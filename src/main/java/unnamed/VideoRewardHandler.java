/*
 * Drives the rewarded-video flow for one activity. A click is checked against ad readiness and the
 * availability info of earn option 98, the rewarded ad is then shown with a callback, and a reward
 * event asks the server to complete the option. A successful response updates the cached user,
 * earn option and in-house task. Retryable errors are retried on the main looper a limited number
 * of times before a friendly message is shown. retryCount is shared by the ad callback, the
 * success and failure handlers, and the scheduled retries.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.BaseEarnOption;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.InHouseTask;
import com.melrolor.rewardscore.models.responses.InHouseTaskCompletedResponse;

import java.util.ArrayList;

public class VideoRewardHandler {

    /**
     * Number of extra attempts after the first failure, so one reward request makes at most three
     * server calls.
     */
    private static final int MAX_RETRY_COUNT = 2;
    public Activity activity;
    /**
     * Counts the retries already scheduled for the current reward. It is reset to 0 on success, on
     * final failure and when a new reward arrives.
     */
    public int retryCount = 0;

    public VideoRewardHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when the activity is a MainActivity with a helper and an ad manager
     * present and a rewarded ad loaded. Each null is checked before the next call uses it.
     */
    public static boolean isMainActivityReady(Activity activity) {
        if (!(activity instanceof MainActivity)) {
            return false;
        }
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity.getThirdPartyHelper() == null) {
            return false;
        }
        if (mainActivity.getThirdPartyHelper().getAppLovinAdManager() == null) {
            return false;
        }
        return mainActivity.getThirdPartyHelper().getAppLovinAdManager().isRewardedAdReady();
    }

    public void onWatchVideoClicked(BaseEarnOption option) {
        if (!isMainActivityReady(activity)) {
            ToastHelper.showWarning(activity, activity.getString(R.string.video_unavailable_title), activity.getString(R.string.video_unavailable_message));
            return;
        }

        // Availability is read from the registry's earn option 98.
        BaseEarnOption watchVideosOption = OfferwallRegistry.findEarnOption(98);
        if (watchVideosOption == null) {
            ToastHelper.showError(activity, "Watch Videos option not available");
            return;
        }

        // Check availability before showing ad
        AvailabilityInfo availabilityInfo = watchVideosOption.getAvailabilityInfo();
        // A missing AvailabilityInfo skips every check and goes straight to the ad.
        if (availabilityInfo != null) {
            if (!availabilityInfo.isAvailable()) {
                ToastHelper.showInfo(activity,
                        "Not Available",
                        "This option is currently not available. Please try again later.");
                return;
            }

            if (!availabilityInfo.canComplete()) {
                ToastHelper.showInfo(activity,
                        "Cannot Complete",
                        "This option cannot be completed at this time.");
                return;
            }

            // Check if user has reached daily limit
            int currentProgress = availabilityInfo.getCompletionProgress();
            int totalLimit = availabilityInfo.getCompletionGoal();
            // Example: progress 5 with goal 5 shows the limit toast naming 5 videos, and a goal of
            // 0 blocks the ad even with no progress.
            if (currentProgress >= totalLimit) {
                ToastHelper.showInfo(activity,
                        "Daily Limit Reached",
                        "You've completed all " + totalLimit + " videos today. Come back tomorrow!");
                return;
            }
        }

        showRewardedAd();
    }

    /**
     * Convert server error messages to user-friendly messages
     */
    public final String toUserMessage(String serverMessage) {
        // Patterns are tested in order and the first match wins, so a message containing both "not
        // available" and "network" gets the availability text.
        if (serverMessage == null) {
            return "An unknown error occurred. Please try again.";
        }

        String lowerCase = serverMessage.toLowerCase();

        // Map specific error patterns to friendly messages
        if (lowerCase.contains("not available")) {
            return "This option is currently not available. Please try again later.";
        }

        // Any message containing "completed" also maps to the daily-limit text.
        if (lowerCase.contains("limit reached") || lowerCase.contains("completed")) {
            return "You've reached your daily limit for watching ads. Come back tomorrow!";
        }

        if (lowerCase.contains("network") || lowerCase.contains("connection")) {
            return "Network error. Please check your connection and try again.";
        }

        // This is the last pattern. Anything unmatched falls through to the original message, so a
        // 150-character message becomes its first 100 characters plus "...", 103 in all.
        if (lowerCase.contains("expired")) {
            return "This offer has expired. Please check for new offers.";
        }

        // Return original message, truncated if longer than 100 characters
        return serverMessage.length() > 100 ? serverMessage.substring(0, 100) + "..." : serverMessage;
    }

    /**
     * Check if error is retryable (temporary issues)
     */
    public final boolean isRetryableError(String errorMessage) {
        if (errorMessage == null) return false;

        // The retryable patterns are checked first, so "network not available" counts as
        // retryable. Only a message that matches none of them but matches a permanent pattern
        // returns false.
        String lowerCase = errorMessage.toLowerCase();

        // Retryable errors (temporary network/server issues)
        if (lowerCase.contains("network") ||
                lowerCase.contains("timeout") ||
                lowerCase.contains("connection") ||
                lowerCase.contains("server error") ||
                lowerCase.contains("try again")) {
            return true;
        }

        // Non-retryable errors (permanent issues)
        if (lowerCase.contains("not available") ||
                lowerCase.contains("limit reached") ||
                lowerCase.contains("expired") ||
                lowerCase.contains("invalid")) {
            return false;
        }

        // Default: allow retry for unknown errors
        return true;
    }

    public final void requestReward() {
        // Get option details for reward text
        EarnOption option = OfferwallRegistry.findEarnOption(98);
        // Each call, including each retry, looks the option up again, and the reward text later
        // uses its coin amount.
        if (option == null) {
            ToastHelper.showError(activity, "Error: Task configuration not found");
            return;
        }

        // Sends the completion request for option 98. The first lambda receives the response and
        // the second receives an error message string.
        ApiClient.getInstance().completeEarnOption(null, 98, 1, result -> {
            InHouseTaskCompletedResponse response = (InHouseTaskCompletedResponse) result;
            // Reset retry count on success
            retryCount = 0;

            AppData.getInstance().updateUser(response.getUser());

            // A returned earn option replaces the cached entry with id 98 and copies its
            // availability to the in-house task with id 98, so the next click sees fresh limits.
            // Without it, a full refetch is posted 2000 ms later on the main looper.
            if (response.getEarnOption() != null) {
                ArrayList<EarnOption> earnOptions = AppData.getInstance().getEarnOptions();
                // Only the first match is replaced, and nothing is added when id 98 is absent.
                for (int i = 0; i < earnOptions.size(); i++) {
                    if (earnOptions.get(i).getId() == 98) {
                        earnOptions.set(i, response.getEarnOption());
                        break;
                    }
                }

                ArrayList<InHouseTask> inHouseTasks = AppData.getInstance().getInHouseTasks();
                for (InHouseTask task : inHouseTasks) {
                    if (task.getId() == 98) {
                        task.setAvailabilityInfo(response.getEarnOption().getAvailabilityInfo());
                        break;
                    }
                }

                Analytics.track(AnalyticsEvent.EARN_OPTION_UPDATED);
            } else {
                // Fallback: refresh earn options if earnOption is missing
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).fetchEarnOptions();
                    }
                }, 2000);
            }

            // Math.round drops the fraction of the configured coin amount; for example, 12.5
            // becomes 13.
            int rewardAmount = Math.round(option.getCoinsAmount());
            String congratsMessage = "Video completed! You earned " + rewardAmount + " coins!";
            ToastHelper.showSuccess(activity, congratsMessage);
        }, errorMsg -> {
            // Check if retryable
            if (retryCount < MAX_RETRY_COUNT && isRetryableError(errorMsg)) {
                retryCount++;

                // Schedule a retry
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Re-enters requestReward on the main looper, which repeats the option lookup
                    // and the server call.
                    requestReward(); // Retry
                }, 3000);

                ToastHelper.showInfo(activity,
                        "Processing...",
                        "Completing your reward, please wait...");
            } else {
                // Not retryable or max retries reached
                retryCount = 0; // Reset for next attempt

                // Show user-friendly error
                String friendlyMessage = toUserMessage(errorMsg);
                ToastHelper.showError(activity, friendlyMessage);
            }
        });
    }

    public final void showRewardedAd() {
        // Repeats the readiness checks, so the method can be called directly; a non-MainActivity
        // returns without any message.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity.getThirdPartyHelper() == null || mainActivity.getThirdPartyHelper().getAppLovinAdManager() == null) {
            ToastHelper.showError(activity, "Ad service not available.");
            return;
        }
        AppLovinAdManager adManager = mainActivity.getThirdPartyHelper().getAppLovinAdManager();

        if (!adManager.isRewardedAdReady()) {
            ToastHelper.showError(activity, "No ads available right now. Please try again later.");
            return;
        }

        // The callback is registered before the ad is shown. Of its three outcomes only onRewarded
        // contacts the server, and it ignores rewardValue because the coin amount comes from the
        // earn option.
        adManager.setWatchAdsCallback(new AppLovinAdManager.WatchAdsCallback() {
            @Override
            public void onSkipped() {
                ToastHelper.showInfo(activity,
                        "Video Not Completed",
                        "Please watch the entire video to earn coins. Closing early won't award any coins."
                );
            }

            @Override
            public void onFailure() {
                ToastHelper.showError(activity, "Ad failed to load. Please try again.");
            }

            @Override
            public void onRewarded(double rewardValue) {
                // Clears leftover retries so the new reward starts with the full retry allowance.
                retryCount = 0; // Reset retry count for new attempt
                requestReward();
            }
        });

        adManager.showWatchAdsRewardedVideo();
    }
}
