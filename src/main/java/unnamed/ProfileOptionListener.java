package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 22 through ThirdPartyHelper's getProfileHelper helper.
 */
public class ProfileOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public ProfileOptionListener(ThirdPartyHelper helper) {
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
        return helper.getProfileHelper() != null && helper.getProfileHelper().isReady();
    }
}
