package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 71 through ThirdPartyHelper's getActivityResultHelper helper.
 */
public class ActivityResultOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public ActivityResultOptionListener(ThirdPartyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handle(EarnOption option) {
        if (!isAvailable()) {
            ToastPresenter.showToast(helper.mActivity, "Offerwall not available at the moment.");
        }
    }

    @Override
    public boolean isAvailable() {
        return helper.getActivityResultHelper() != null && helper.getActivityResultHelper().isReady();
    }
}
