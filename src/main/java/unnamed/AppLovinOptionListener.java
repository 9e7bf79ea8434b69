package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 18 through ThirdPartyHelper's getAppLovinAdManager helper.
 */
public class AppLovinOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    public AppLovinOptionListener(ThirdPartyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handle(EarnOption option) {
        helper.getAppLovinAdManager().showWatchAdsRewardedAd(option);
    }

    @Override
    public boolean isAvailable() {
        return helper.getAppLovinAdManager() != null && helper.getAppLovinAdManager().isReady();
    }
}
