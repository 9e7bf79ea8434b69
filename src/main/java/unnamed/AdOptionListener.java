package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 16 through ThirdPartyHelper's getAdHelper helper.
 */
public class AdOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public AdOptionListener(ThirdPartyHelper helper) {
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
        return helper.getAdHelper() != null && helper.getAdHelper().isReady();
    }
}
