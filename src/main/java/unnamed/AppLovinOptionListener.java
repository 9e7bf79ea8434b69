/*
 * Ties an earn option to the helper from ThirdPartyHelper.getAppLovinAdManager. sdkHelper gives
 * that helper to SdkOptionListener, and handle shows a rewarded ad for the option.
 */
package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 18 through ThirdPartyHelper's getAppLovinAdManager helper.
 */
public class AppLovinOptionListener extends SdkOptionListener {
    public AppLovinOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getAppLovinAdManager();
    }

    @Override
    public void handle(EarnOption option) {
        helper.getAppLovinAdManager().showWatchAdsRewardedAd(option);
    }
}
