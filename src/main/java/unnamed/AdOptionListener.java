/*
 * Gives SdkOptionListener the helper to check, asking ThirdPartyHelper for it on every call.
 */
package unnamed;

/**
 * Opens earn option 16 through ThirdPartyHelper's getAdHelper helper.
 */
public class AdOptionListener extends SdkOptionListener {
    public AdOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getAdHelper();
    }
}
