/*
 * Supplies SdkOptionListener with the profile helper, fetched from the ThirdPartyHelper on every
 * call rather than kept.
 */
package unnamed;

/**
 * Opens earn option 22 through ThirdPartyHelper's getProfileHelper helper.
 */
public class ProfileOptionListener extends SdkOptionListener {
    public ProfileOptionListener(ThirdPartyHelper helper) {
        super(helper);
    }

    @Override
    protected AbstractHelper sdkHelper() {
        return helper.getProfileHelper();
    }
}
