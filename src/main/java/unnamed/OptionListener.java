package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 81 through ThirdPartyHelper's getApplovinHelper helper.
 */
public class OptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public OptionListener(ThirdPartyHelper helper) {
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
        return helper.getApplovinHelper() != null && helper.getApplovinHelper().isReady();
    }
}
