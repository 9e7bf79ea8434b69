package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 72 through ThirdPartyHelper's getOfferwallSdkHelper helper.
 */
public class OfferwallSdkOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public OfferwallSdkOptionListener(ThirdPartyHelper helper) {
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
        return helper.getOfferwallSdkHelper() != null && helper.getOfferwallSdkHelper().isReady();
    }
}
