/*
 * Base for earn-option handlers backed by an SDK helper. Subclasses supply the helper through
 * sdkHelper, and an option counts as available only while that helper exists and is ready.
 */
package unnamed;

import com.melrolor.rewardscore.models.EarnOption;

/**
 * Opens an earn option through one of ThirdPartyHelper's SDK helpers: available while that helper
 * is ready, otherwise a tap only says so.
 */
public abstract class SdkOptionListener implements EarnOptionHandler {
    public final ThirdPartyHelper helper;

    protected SdkOptionListener(ThirdPartyHelper helper) {
        this.helper = helper;
    }

    protected abstract AbstractHelper sdkHelper();

    @Override
    public void handle(EarnOption option) {
        // Availability is checked again on each tap, so a helper that has since become ready or
        // unready is seen.
        if (!isAvailable()) {
            ToastPresenter.showToast(helper.mActivity, "Offerwall not available at the moment.");
        }
    }

    @Override
    public boolean isAvailable() {
        // sdkHelper is called twice; a null first result short-circuits to false before isReady is
        // reached.
        return sdkHelper() != null && sdkHelper().isReady();
    }
}
