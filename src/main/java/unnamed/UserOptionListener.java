package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 24 through ThirdPartyHelper's getUserHelper helper.
 */
public class UserOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public UserOptionListener(ThirdPartyHelper helper) {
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
        return helper.getUserHelper() != null && helper.getUserHelper().isReady();
    }
}
