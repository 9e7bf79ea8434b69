package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 97 through ThirdPartyHelper's getAppSamuraiHelper helper.
 */
public class AppSamuraiOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public AppSamuraiOptionListener(ThirdPartyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handle(EarnOption option) {
        helper.getAppSamuraiHelper().showOfferwall(option);
    }

    @Override
    public boolean isAvailable() {
        return helper.getAppSamuraiHelper() != null && helper.getAppSamuraiHelper().isReady();
    }
}
