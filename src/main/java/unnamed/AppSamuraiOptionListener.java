/*
 * Ties an earn option to the helper from ThirdPartyHelper.getAppSamuraiHelper. sdkHelper gives
 * that helper to SdkOptionListener, and handle opens that helper's offerwall for the option.
 */
package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens earn option 97 through ThirdPartyHelper's getAppSamuraiHelper helper.
 */
public class AppSamuraiOptionListener extends SdkOptionListener {
    public AppSamuraiOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getAppSamuraiHelper();
    }

    @Override
    public void handle(EarnOption option) {
        helper.getAppSamuraiHelper().showOfferwall(option);
    }
}
