package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.activity.OnBoardingActivity;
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

    public final Activity activity;
    public final LinkedHashMap<Integer, InHouseTaskHandler> handlers = new LinkedHashMap<>();
    public final PhoneVerificationRouter router;
    public final Guide guide;

    public interface Guide {
        void show();
    }

    public OfferwallManager(Activity activity) {
        this.activity = activity;
        this.router = new PhoneVerificationRouter(activity);
        this.guide = () -> activity.startActivity(new Intent(activity, OnBoardingActivity.class));
        EarnOptionDialogLauncher dailyCheckIn = new EarnOptionDialogLauncher(activity);
        VideoRewardHandler watchVideos = new VideoRewardHandler(activity);
        handlers.put(DAILY_CHECK_IN, dailyCheckIn::showOfferDialog);
        handlers.put(WATCH_VIDEOS, watchVideos::onWatchVideoClicked);
        for (Object id : ConfigManager.getInstance().getInHouseTasks()) {
            int taskId = ((Number) id).intValue();
            if (!handlers.containsKey(taskId)) {
                handlers.put(taskId, option -> AppUtils.showTaskStatusDialog(activity, option));
            }
        }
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
