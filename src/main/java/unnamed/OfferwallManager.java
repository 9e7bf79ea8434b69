/*
 * Builds, once per activity, the map from in-house task id to the handler that opens it, plus the
 * how-to guide and the phone verification router. The three fixed ids get dedicated handlers, and
 * every other id the remote config lists falls back to the task status dialog. The referral
 * handler asks for a code and submits it through ApiClient. On success it updates AppData's user
 * and has MainActivity reload its earn options.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.OnBoardingActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.responses.InHouseTaskCompletedResponse;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.LinkedHashMap;

/**
 * The home screen's in-house tasks: the handler each task id opens with, the how-to guide and the
 * phone verification router.
 */
public class OfferwallManager {
    /**
     * In-house task ids with handlers of their own; other tasks show their status dialog.
     */
    public static final int DAILY_CHECK_IN = 1;
    public static final int WATCH_VIDEOS = 98;
    public static final int REFERRAL_CODE = 3;

    public final Activity activity;
    /**
     * Iteration follows insertion order: the three fixed ids come first, then the config ids in
     * the order ConfigManager returns them.
     */
    public final LinkedHashMap<Integer, InHouseTaskHandler> handlers = new LinkedHashMap<>();
    public final PhoneVerificationRouter router;
    public final Guide guide;

    public interface Guide {
        void show();
    }

    public OfferwallManager(Activity activity) {
        this.activity = activity;
        this.router = new PhoneVerificationRouter(activity);
        // The guide only starts OnBoardingActivity from the held activity and keeps no state of
        // its own.
        this.guide = () -> activity.startActivity(new Intent(activity, OnBoardingActivity.class));
        EarnOptionDialogLauncher dailyCheckIn = new EarnOptionDialogLauncher(activity);
        VideoRewardHandler watchVideos = new VideoRewardHandler(activity);
        handlers.put(DAILY_CHECK_IN, dailyCheckIn::showOfferDialog);
        handlers.put(WATCH_VIDEOS, watchVideos::onWatchVideoClicked);
        handlers.put(REFERRAL_CODE, this::askReferralCode);
        // Each config entry must be a Number, or the cast throws. A value such as 3.0 becomes 3,
        // matches REFERRAL_CODE and keeps the referral handler, because ids already mapped are
        // never overwritten.
        for (Object id : ConfigManager.getInstance().getInHouseTasks()) {
            int taskId = ((Number) id).intValue();
            if (!handlers.containsKey(taskId)) {
                handlers.put(taskId, option -> AppUtils.showTaskStatusDialog(activity, option));
            }
        }
    }

    /**
     * While the option is open, asks for a friend's code (the one an invite link stored already in
     * the field) and credits it as the other in-house tasks; once done, shows the task status.
     */
    public void askReferralCode(EarnOption option) {
        AvailabilityInfo availabilityInfo = option.getAvailabilityInfo();
        // If either check fails, the status dialog is shown instead of the code prompt.
        if (!availabilityInfo.isAvailable() || !availabilityInfo.canComplete()) {
            AppUtils.showTaskStatusDialog(activity, option);
            return;
        }
        final EditText input = new EditText(activity);
        // The field starts with whatever code is stored, and the user may edit or replace it.
        input.setText(SharedPreferenceManager.getReferralCode());
        new AlertDialog.Builder(activity)
                .setTitle(option.getName())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String code = input.getText().toString().trim();
                    // An AlertDialog's OK button closes the dialog, so an empty code ends the
                    // attempt after the error toast and the user must open the task again.
                    if (code.isEmpty()) {
                        ToastHelper.showError(activity, "Please enter a referral code.");
                        return;
                    }
                    ApiClient.getInstance().submitReferralCode(activity, code, new ApiClient.ApiCallback() {
                        @Override
                        public void onResponse(Object responseObject) {
                            // The response must be an InHouseTaskCompletedResponse and the
                            // activity a MainActivity. The user is replaced before the earn
                            // options are fetched again. The toast quotes ConfigManager's coin
                            // amount rather than a figure from the response.
                            AppData.getInstance().updateUser(((InHouseTaskCompletedResponse) responseObject).getUser());
                            ((MainActivity) activity).fetchEarnOptions();
                            ToastHelper.showSuccess(activity, "You earned " + ConfigManager.getInstance().getReferralCodeCoinsAmount() + " coins!");
                        }

                        @Override
                        public void onError(String error) {
                            // An empty error string shows nothing.
                            if (!error.isEmpty()) {
                                ToastHelper.showError(activity, error);
                            }
                        }
                    });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public LinkedHashMap<Integer, InHouseTaskHandler> getHandlers() {
        return handlers;
    }

    public Guide getGuide() {
        return guide;
    }

    public PhoneVerificationRouter getRouter() {
        return router;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
