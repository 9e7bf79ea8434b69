package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 80 through ThirdPartyHelper's getObjectHelper helper.
 */
public class ObjectOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public ObjectOptionListener(ThirdPartyHelper helper) {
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
        return helper.getObjectHelper() != null && helper.getObjectHelper().isReady();
    }
}
