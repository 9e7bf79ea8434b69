package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 25 through ThirdPartyHelper's getTimerHelper helper.
 */
public class TimerOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public TimerOptionListener(ThirdPartyHelper helper) {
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
        return helper.getTimerHelper() != null && helper.getTimerHelper().isReady();
    }
}
