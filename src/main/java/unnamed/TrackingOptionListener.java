package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 36 through ThirdPartyHelper's getTrackingHelper helper.
 */
public class TrackingOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public TrackingOptionListener(ThirdPartyHelper helper) {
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
        return helper.getTrackingHelper() != null && helper.getTrackingHelper().isReady();
    }
}
